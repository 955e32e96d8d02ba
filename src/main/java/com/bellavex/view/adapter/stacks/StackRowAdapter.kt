/*
 * Turns a list of items into RecyclerView rows whose layout is chosen once per adapter from a
 * row-type string. getItemViewType maps that string to one of four view-type codes, and
 * onCreateViewHolder inflates the matching data-binding layout. onBindViewHolder then builds a
 * fresh view model for the item, loads it with the player and download helpers, and attaches it to
 * the binding. Each view holder also acts as its view model's callback target and forwards item
 * and series events, and for list and content rows podcast events, to the optional StackListener.
 */
package com.bellavex.view.adapter.stacks

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.ContentBinding
import binding.LargeBinding
import binding.ListBinding
import binding.SmallBinding
import app.download.LifecycleBinder
import permission.PermissionRationale
import app.playback.BaseItemViewModel.BaseItemListener
import app.playback.DetailViewModel
import app.playback.ItemListViewModel
import app.playback.PlaybackViewModel
import app.playback.ProgressTimerViewModel
import com.bellavex.model.BaseItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesItem
import com.renvolia.framework.base.player.Player2
import ie.communicorp.bellavex.R

/**
 * Every row of one adapter uses the same layout, picked by rowType; a null selected flag reaches
 * the view models as false, and a null listener makes every forwarded click do nothing.
 */
class StackRowAdapter(context: Context?, private val lifecycleOwner: LifecycleOwner?, private val selected: Boolean?, private val rowType: String?, private val player: Player2,
                      private val downloadManager: LifecycleBinder<*>, private val permissionRational: PermissionRationale, private val downloadNotificationTextPrefix: String, private val listener: StackListener?)
    : ListAdapter<BaseItem, RecyclerView.ViewHolder>(StackItemDiffCallback() as androidx.recyclerview.widget.DiffUtil.ItemCallback<BaseItem>) {

    /**
     * ITEM and ITEM_TWO_ROW share the value 2, so a TWO_ROW adapter creates and binds content rows
     * backed by ProgressTimerViewModel.
     */
    companion object {
        const val ITEM_LARGE = 0
        const val ITEM_SMALL = 1
        const val ITEM = 2
        const val ITEM_TWO_ROW = 2
        const val ITEM_LIST = 3
    }

    /**
     * Built once from the context and reused for every inflation.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Source for both the row count and binding; assigning a new list here does not by itself
     * notify the adapter.
     */
    var items: List<BaseItem> = ArrayList()

    /**
     * Counts items rather than the list held by the ListAdapter base class.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Position is ignored and the type depends only on rowType, for example "SMALL_GRID" gives 1
     * for every row, while null or any unlisted string gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        when (rowType) {
            "SINGLE_ROW", "LARGE_GRID", "ARTICLE_ROW" -> {
                return ITEM_LARGE
            }
            "TWO_ROW" -> {
                return ITEM_TWO_ROW
            }
            "SINGLE_LIST" -> {
                return ITEM_LIST
            }
            "SMALL_GRID" -> {
                return ITEM_SMALL
            }
            else -> {
            }
        }
        // Unknown or missing row types fall back to the large layout
        return ITEM_LARGE
    }

    /**
     * Each branch inflates without attaching to the parent, since RecyclerView adds the row view
     * itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ITEM_LARGE -> {
                val binding = DataBindingUtil.inflate<LargeBinding>(inflater, R.layout.row_stack_large, viewGroup, false)
                return LargeViewHolder(binding)
            }
            ITEM_SMALL -> {
                val binding = DataBindingUtil.inflate<SmallBinding>(inflater, R.layout.row_stack_small, viewGroup, false)
                return SmallViewHolder(binding)
            }
            ITEM -> {
                val binding = DataBindingUtil.inflate<ContentBinding>(inflater, R.layout.row_stack_content, viewGroup, false)
                return ContentViewHolder(binding)
            }
            ITEM_LIST -> {
                val binding = DataBindingUtil.inflate<ListBinding>(inflater, R.layout.row_stack_list, viewGroup, false)
                return ListViewHolder(binding)
            }
            else -> {
            }
        }
        // Reached only for a code outside 0 to 3, which getItemViewType never returns.
        throw RuntimeException("There are invalid view types inside StackRowAdapter!")
    }

    /**
     * All four branches follow the same order: take the item at the position, build a new view
     * model with the whole list and the selected flag, load it, set the holder as its view, then
     * hand it to the binding.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (viewHolder.itemViewType) {
            ITEM_LARGE -> {
                val item = items[i]
                val largeHolder = viewHolder as LargeViewHolder
                val vm = ItemListViewModel(item, items, selected ?: false)
                // Loads playback and download state before the holder is attached as the view
                // model's callback target.
                vm.loadItem(player, downloadManager, permissionRational, downloadNotificationTextPrefix)
                vm.view = largeHolder
                val binding = largeHolder.binding
                binding.viewModel = vm
                // Lets LiveData in the binding follow the given lifecycle; with a null owner those
                // values are not observed.
                binding.setLifecycleOwner(lifecycleOwner)
                // Runs the bindings now rather than on the next frame, so a recycled view shows
                // the new item's data immediately.
                binding.executePendingBindings()
            }
            ITEM_SMALL -> {
                val item = items[i]
                val smallHolder = viewHolder as SmallViewHolder
                val vm = DetailViewModel(item, items, selected ?: false)
                vm.loadItem(player, downloadManager, permissionRational, downloadNotificationTextPrefix)
                vm.view = smallHolder
                val binding = smallHolder.binding
                binding.viewModel = vm
                binding.setLifecycleOwner(lifecycleOwner)
                binding.executePendingBindings()
            }
            ITEM -> {
                val item = items[i]
                val contentViewHolder = viewHolder as ContentViewHolder
                val vm = ProgressTimerViewModel(item, items, selected ?: false)
                vm.loadItem(player, downloadManager, permissionRational, downloadNotificationTextPrefix)
                vm.view = contentViewHolder
                val binding = contentViewHolder.binding
                binding.viewModel = vm
                binding.setLifecycleOwner(lifecycleOwner)
                binding.executePendingBindings()
            }
            ITEM_LIST -> {
                val item = items[i]
                val listViewHolder = viewHolder as ListViewHolder
                // List rows alone take a fourth constructor argument, fixed here to false.
                val vm = PlaybackViewModel(item, items, selected ?: false, false)
                vm.loadItem(player, downloadManager, permissionRational, downloadNotificationTextPrefix)
                vm.view = listViewHolder
                val binding = listViewHolder.binding
                binding.viewModel = vm
                binding.setLifecycleOwner(lifecycleOwner)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Large rows forward item selection and series opening to the listener; podcast selection,
     * info requests, back and intent launches are ignored.
     */
    inner class LargeViewHolder internal constructor(internal val binding: LargeBinding) : RecyclerView.ViewHolder(binding.root), BaseItemListener {
        override fun onItemSelected(baseItem: BaseItem) {
            listener?.onItemClicked(baseItem)
        }

        override fun onItemInfoRequested(baseItem: BaseItem) {

        }

        override fun openSeries(item: SeriesItem?) {
            listener?.openSeries(item)
        }

        override fun onPodcastSelected(item: PodcastItem?) {

        }

        override fun goBack() {

        }

        override fun launchIntent(intent: Intent) {

        }
    }

    /**
     * Small rows handle the same two events as large rows and likewise ignore podcast selection.
     */
    inner class SmallViewHolder internal constructor(internal val binding: SmallBinding) : RecyclerView.ViewHolder(binding.root), BaseItemListener {
        override fun onItemSelected(baseItem: BaseItem) {
            listener?.onItemClicked(baseItem)
        }

        override fun onItemInfoRequested(baseItem: BaseItem) {

        }

        override fun openSeries(item: SeriesItem?) {
            listener?.openSeries(item)
        }

        override fun onPodcastSelected(item: PodcastItem?) {

        }

        override fun goBack() {

        }

        override fun launchIntent(intent: Intent) {

        }
    }

    /**
     * List rows additionally forward podcast selection, passing a null podcast on unchanged.
     */
    inner class ListViewHolder internal constructor(internal val binding: ListBinding) : RecyclerView.ViewHolder(binding.root), BaseItemListener {
        override fun onItemSelected(baseItem: BaseItem) {
            listener?.onItemClicked(baseItem)
        }

        override fun onItemInfoRequested(baseItem: BaseItem) {

        }

        override fun openSeries(item: SeriesItem?) {
            listener?.openSeries(item)
        }

        override fun onPodcastSelected(item: PodcastItem?) {
            listener?.onPodcastClicked(item)
        }

        override fun goBack() {

        }

        override fun launchIntent(intent: Intent) {

        }
    }

    /**
     * Content rows, used for TWO_ROW adapters, forward the same events as list rows.
     */
    inner class ContentViewHolder internal constructor(internal val binding: ContentBinding) : RecyclerView.ViewHolder(binding.root), BaseItemListener {
        override fun onItemSelected(baseItem: BaseItem) {
            listener?.onItemClicked(baseItem)
        }

        override fun onItemInfoRequested(baseItem: BaseItem) {

        }

        override fun openSeries(item: SeriesItem?) {
            listener?.openSeries(item)
        }

        override fun onPodcastSelected(item: PodcastItem?) {
            listener?.onPodcastClicked(item)
        }

        override fun goBack() {

        }

        /**
         * Intents requested by the view model are dropped in every holder.
         */
        override fun launchIntent(intent: Intent) {

        }
    }
}
