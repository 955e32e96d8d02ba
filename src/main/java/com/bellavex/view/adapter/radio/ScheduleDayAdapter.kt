/*
 * Shows one day's schedule as a RecyclerView list, with a footer row always added after the
 * schedule rows. A caller passes the day's items to addAdditionalItemsAndSubmitList. That method
 * appends a FooterItem on a background coroutine, then submits the list on the main thread. Each
 * view type comes from the item's class, and view holders are created to match. Binding builds a
 * fresh ScheduleViewModel per row and wires it to the show, the live flag and a playback
 * controller. Recycling undoes that wiring so reused holders carry no stale listener, view model
 * or image load.
 */
package com.bellavex.view.adapter.radio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bellavex.model.BaseItem
import com.bellavex.model.schedules.ScheduleItem
import com.bellavex.model.shows.ShowRepo
import com.bellavex.model.streams.StreamRepo
import com.bellavex.model.triton.TritonOnDemandManager
import com.bellavex.model.user.FooterItem
import com.renvolia.framework.player.Player
import app.binding.ScheduleRowBinding
import handlers.ScheduleClickHandler
import ie.communicorp.bellavex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.logDebug
import app.viewholder.BaseViewHolder
import app.items.ScheduleViewModel
import viewmodel.setupPlayback

/**
 * isToday decides whether any row may be shown as live; lifecycleOwner is read at creation and at
 * each bind, so changing it affects later bindings.
 */
class ScheduleDayAdapter(
    private val player: Player,
    private val isToday: Boolean,
    var lifecycleOwner: LifecycleOwner?,
    clickHandler: ScheduleClickHandler)
    : ListAdapter<BaseItem, RecyclerView.ViewHolder>(
    BaseItemDiffCallback()) {

    /**
     * Holds a schedule row and forwards ScheduleViewModel selections to the current click
     * listener, which onViewRecycled sets to null.
     */
    class ScheduleItemViewHolder (
        val binding: ScheduleRowBinding,
        var clickListener: ScheduleItemClickListener?)
        : BaseViewHolder<ScheduleViewModel>(binding.root), ScheduleViewModel.ScheduleListener  {

        val rootView: View = binding.root

        companion object {
            const val viewType: Int = 0
        }

        override fun onScheduleSelected(item: ScheduleItem) {
            logDebug(this, "onClick($item")
            clickListener?.onScheduleItemClick(item)
        }
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val viewType: Int = 0
        }
    }

    private val itemClickListener: ScheduleItemClickListener = clickHandler
    /**
     * View type for schedule rows; anything else uses FooterViewHolder.viewType, 0, so the two
     * must stay different.
     */
    private val itemViewType: Int = 1
    /**
     * Background scope used only to build the list with its footer before submitting it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * A null list gives just the footer row; three schedule items give four rows, the last being
     * the footer.
     */
    fun addAdditionalItemsAndSubmitList(list: List<BaseItem>?) {
        scope.launch {
            // A footer row always closes the list
            val newList = list?.plus(listOf(FooterItem())) ?: listOf(FooterItem())
            // submitList is called on the main thread, after the list has been built on
            // Dispatchers.Default.
            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * ScheduleItem maps to 1; every other item, including FooterItem, maps to 0 and becomes a
     * footer row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when(item) {
            is ScheduleItem -> { itemViewType }
            else -> { FooterViewHolder.viewType }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (itemCount == 0) return

        when (viewHolder) {
            is ScheduleItemViewHolder -> {

                val item = getItem(position) as ScheduleItem
                // A new view model is made on every bind, and onViewRecycled clears the one it
                // replaces.
                val scheduleItemViewModel = ScheduleViewModel()

                val show = ShowRepo.getShow(item.showId)
                val player = player
                scheduleItemViewModel.schedule = item
                scheduleItemViewModel.show = show
                // The title field carries the show's logo URL and is left unset when ShowRepo has
                // no show for the id.
                if (show != null) scheduleItemViewModel.title.value = show.logoUrl
                scheduleItemViewModel.subtitle.value = item.time
                // A row can be flagged live only on today's page, whatever isOnNow says.
                scheduleItemViewModel.live.value = if (isToday) item.isOnNow else false

                // Prefer the show's own stream, fall back to its station stream
                val stream = StreamRepo.getStream(show?.stationId.toString())
                if (stream != null) {
                    scheduleItemViewModel.playbackController.setupPlayback(stream, player = player, onDemandManager = TritonOnDemandManager)
                } else {
                    StreamRepo.getStationStream(show?.stationId.toString())?.let {
                        scheduleItemViewModel.playbackController.setupPlayback(it, player = player, onDemandManager = TritonOnDemandManager)
                    }
                }

                // Links the view model back to the holder, which is its ScheduleListener for
                // selections.
                scheduleItemViewModel.view = viewHolder
                viewHolder.binding.viewModel = scheduleItemViewModel
                viewHolder.binding.lifecycleOwner = lifecycleOwner
                viewHolder.binding.executePendingBindings()
                // Restores the click listener, because onViewRecycled nulls it on holders that get
                // reused.
                viewHolder.clickListener = itemClickListener
            }
        }
    }

    /**
     * Type 1 inflates a data-bound schedule row and type 0 inflates the footer layout; any other
     * type throws ClassCastException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            itemViewType -> {
                val inflater = LayoutInflater.from(viewGroup.context)
                val binding: ScheduleRowBinding = ScheduleRowBinding.inflate(
                    inflater,
                    viewGroup,
                    false)
                binding.lifecycleOwner = lifecycleOwner
                ScheduleItemViewHolder(binding, itemClickListener)
            }
            FooterViewHolder.viewType -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_footer, viewGroup, false)
                FooterViewHolder(view)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Releases what onBindViewHolder attached: the listener, the view model via onCleared and the
     * lifecycle owner. The Glide load on the schedule image is cleared only when q_2.p returns
     * false for the context.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ScheduleItemViewHolder -> {
                holder.clickListener = null
                val binding = holder.binding
                binding.viewModel?.onCleared()
                binding.lifecycleOwner = null
                val context = binding.root.context
                if (!q_2.p(context)) Glide.with(context).clear(binding.scheduleImage)
            }
            is FooterViewHolder -> { /* no-op */ }
        }
    }
}
