/*
 * Shows a list of series rows plus one footer row through a ListAdapter diffed with
 * BaseItemDiffCallback. Callers pass raw items to addAdditionalItemsAndSubmitList, which builds
 * the final list on a background coroutine and submits it on the main thread. getItemViewType maps
 * SeriesItem to seriesViewType and everything else to the footer type, and onCreateViewHolder and
 * onBindViewHolder branch on the same split. Each series row gets a fresh SeriesModel on bind.
 * onViewRecycled clears that model, detaches the lifecycle owner and clears the logo image.
 */
package com.bellavex.view.adapter.podcasts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.RowSeriesBinding
import logging.DebugManager as SdkUtils
import app.items.SeriesModel
import app.viewholder.BaseViewHolder
import com.bellavex.model.BaseItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.user.FooterItem
import ie.communicorp.bellavex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesAdapter(
    private var lifecycleOwner: LifecycleOwner,
    private val listener: SeriesSelectionListener,
) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(BaseItemDiffCallback()) {

    // View type used for series rows; the footer uses FooterViewHolder.viewType
    private val seriesViewType = 1
    /**
     * Background scope used only by addAdditionalItemsAndSubmitList.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Adds a footer item to the list and submits the result.
     * The list is built on a background thread.
     */
    fun addAdditionalItemsAndSubmitList(list: List<BaseItem>?) {
        coroutineScope.launch {
            // The footer goes first. For three series items the submitted list is the footer
            // followed by those three, four items in all; for null it is the footer alone.
            val finalList = if (list == null) {
                listOf(FooterItem())
            } else {
                listOf(FooterItem()) + list
            }
            // Return on the main thread
            withContext(Dispatchers.Main) {
                submitList(finalList)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SeriesItem -> seriesViewType
            else -> FooterViewHolder.viewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against binding while no list has been submitted.
        if (itemCount == 0) return

        when (holder) {
            is SeriesViewHolder -> {
                val seriesItem = getItem(position) as SeriesItem
                val seriesModel = SeriesModel()
                seriesModel.seriesItem = seriesItem
                // The title value is taken from logoUrl, and the followed flag from the item's
                // selected field.
                seriesModel.seriesTitle.value = seriesItem.logoUrl
                seriesModel.seriesFollowed = seriesItem.selected
                seriesModel.view = holder

                holder.binding.model = seriesModel
                holder.binding.lifecycleOwner = lifecycleOwner
                holder.binding.executePendingBindings()
            }
            // Footer - nothing to do
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            seriesViewType -> {
                val binding = RowSeriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The lifecycle owner is set here and again on each bind, since onViewRecycled
                // sets it back to null.
                binding.lifecycleOwner = lifecycleOwner
                SeriesViewHolder(binding, listener)
            }
            FooterViewHolder.viewType -> FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_footer, parent, false))
            else -> {
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    // Ensures that any listeners setup in our rows are no longer called when the view is recycled
    // We use a data binding variable here, stored in the binding itself
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is SeriesViewHolder -> {
                holder.binding.apply {
                    this.model?.onCleared()
                    this.lifecycleOwner = null
                    // Cancel any pending image load unless the context is already destroyed
                    if (!q_2.p(root.context)) {
                        Glide.with(root.context).clear(this.logo)
                    }
                }
            }
        }
    }

    class SeriesViewHolder(
        val binding: RowSeriesBinding, var listener: SeriesSelectionListener?
    ) : BaseViewHolder<SeriesModel>(binding.root), SeriesModel.SeriesListener {

        val root = binding.root

        /**
         * Called through SeriesModel.SeriesListener, and does nothing if listener has been set to
         * null.
         */
        override fun onSeriesClicked(seriesItem: SeriesItem) {
            SdkUtils.logDebug(this, "onClick($seriesItem")
            listener?.onSeriesSelected(seriesItem)
        }


        companion object {
            /**
             * Not read by getItemViewType or onCreateViewHolder, which use seriesViewType for
             * series rows.
             */
            const val viewType: Int = 0
        }

    }


    /**
     * Holder for the row_footer layout; it binds no data.
     */
    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            const val viewType: Int = 0
        }
    }

}
