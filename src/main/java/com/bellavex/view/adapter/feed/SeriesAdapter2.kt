/*
 * Shows SeriesItem rows, diffed by SeriesDiffCallback, with a padding row wherever the item is
 * null. Each bind builds a fresh SeriesModel and points its view at the holder, then gives the
 * holder the adapter's listener, so a tap goes from the model to the holder to
 * listener.onSeriesClicked. onViewRecycled undoes this: it drops the listener, calls onCleared on
 * the model and detaches the lifecycle owner. It also clears any Glide load into the logo unless
 * q_2.p returns true for the row's context.
 */
package com.bellavex.view.adapter.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bellavex.model.series.SeriesItem
import databinding.RowSeriesSearchBinding
import app.items.SeriesModel

class SeriesAdapter2(
    private val lifecycleOwner: LifecycleOwner?,
    private val listener: FeedItemListener?
) : ListAdapter<SeriesItem, RecyclerView.ViewHolder>(SeriesDiffCallback()) {

    private val seriesViewType = 1
    private val paddingViewType = 2

    /**
     * Uses the item id as a Long and falls back to the position when the id is null.
     */
    override fun getItemId(position: Int) = getItem(position).id?.toLong() ?: position.toLong()

    override fun getItemViewType(position: Int): Int {
        // A null item maps to the padding type (2) and anything else to the series type (1);
        // onCreateViewHolder must accept exactly these two values.
        return when (getItem(position)) {
            null -> paddingViewType
            else -> seriesViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against binding while the list is empty.
        if (itemCount == 0) return

        when (holder) {
            is SeriesViewHolder -> {
                // Get data item
                val seriesItem = getItem(position)

                // Get and bind view model
                val viewModel = SeriesModel().apply {
                    this.seriesItem = seriesItem
                    // seriesTitle is filled with the item's logoUrl, not a text title.
                    seriesTitle.value = seriesItem.logoUrl
                    seriesFollowed = seriesItem.selected
                    // Setting the holder as the view lets the model's click reach
                    // SeriesViewHolder.onSeriesClicked.
                    view = holder
                }

                // Bind data
                holder.binding.viewModel = viewModel
                holder.binding.lifecycleOwner = lifecycleOwner
                // Applies the bindings at once, so a reused row shows the new item before the next
                // frame instead of the previous one.
                holder.binding.executePendingBindings()
                holder.listener = this.listener
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            seriesViewType -> {
                val inflater = LayoutInflater.from(parent.context)
                // Get data binding
                val binding = RowSeriesSearchBinding.inflate(inflater, parent, false).apply {
                    // Set at inflation so LiveData in the binding is observed even before the
                    // first bind.
                    this.lifecycleOwner = this@SeriesAdapter2.lifecycleOwner
                }
                // Create the view holder
                SeriesViewHolder(binding,this.listener)
            }
            paddingViewType -> {
                // Padding rows get no data and are skipped by onBindViewHolder and onViewRecycled.
                PaddingViewHolder.Factory.create(parent)
            }
            else -> throw ClassCastException("Unknown viewType ${viewType}")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is SeriesViewHolder -> {
                // Clear listener
                holder.listener = null

                // Clear up view model and binding
                holder.binding.apply {
                    viewModel?.onCleared()
                    lifecycleOwner = null
                    // Clear any Glide loads
                    root.context.apply {
                        // The Glide clear runs only when q_2.p returns false for the row's
                        // context.
                        if (!q_2.p(this)) Glide.with(this).clear(logo)
                    }
                }
            }
        }
    }
}
