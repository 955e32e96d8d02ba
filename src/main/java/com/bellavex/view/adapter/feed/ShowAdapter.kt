/*
 * Shows ShowItem rows, diffed by ShowDiffCallback, with a padding row wherever the item is null.
 * Each bind builds a fresh ShowModel from the item, sets the holder as its view and hands the
 * holder the adapter's listener, so a tap reaches listener.onShowClicked. onViewRecycled clears
 * the listener, calls onCleared on the model and detaches the lifecycle owner. It also clears any
 * Glide load into the logo unless q_2.p returns true for the context.
 */
package com.bellavex.view.adapter.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bellavex.model.shows.ShowItem
import databinding.RowShowSearchBinding
import app.items.ShowModel

class ShowAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    private val listener: FeedItemListener?
) : ListAdapter<ShowItem, RecyclerView.ViewHolder>(ShowDiffCallback()) {

    private val showViewType = 1
    private val paddingViewType = 2

    /**
     * Uses the item id as a Long, or the position when the id is null.
     */
    override fun getItemId(position: Int) = getItem(position).id?.toLong() ?: position.toLong()

    override fun getItemViewType(position: Int): Int {
        // A null item maps to type 2 (padding) and anything else to type 1 (show); these must
        // match the branches in onCreateViewHolder.
        return when (getItem(position)) {
            null -> paddingViewType
            else -> showViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against binding while the list is empty.
        if (itemCount == 0) return

        when (holder) {
            is ShowViewHolder -> {
                // Get data item
                val showItem = getItem(position)

                // Get and bind view model
                val viewModel = ShowModel().apply {
                    show = showItem
                    // showTitle is filled with the item's logoUrl.
                    showTitle.value = showItem.logoUrl
                }

                // Without this the model's click would not reach ShowViewHolder.onShowClicked.
                viewModel.view = holder
                // Bind data
                holder.binding.viewModel = viewModel
                holder.binding.lifecycleOwner = lifecycleOwner
                // Forces the binding to apply now, so a reused row doesn't briefly show the
                // previous show.
                holder.binding.executePendingBindings()
                holder.listener = this.listener
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            showViewType -> {
                val inflater = LayoutInflater.from(parent.context)
                // Get data binding
                val binding = RowShowSearchBinding.inflate(inflater, parent, false).apply {
                    // Set at inflation so the binding observes LiveData from the start.
                    this.lifecycleOwner = this@ShowAdapter.lifecycleOwner
                }
                // Create the view holder
                ShowViewHolder(binding,this.listener)
            }
            paddingViewType -> {
                // Padding rows hold no data and are ignored by bind and recycle.
                PaddingViewHolder.Factory.create(parent)
            }
            else -> throw ClassCastException("Unknown viewType ${viewType}")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ShowViewHolder -> {
                // Clear listener
                holder.listener = null

                // Clear up view model and binding
                holder.binding.apply {
                    viewModel?.onCleared()
                    lifecycleOwner = null
                    // Clear any Glide loads
                    root.context.apply {
                        // Glide is only cleared when q_2.p returns false for the row's context.
                        if (!q_2.p(this)) Glide.with(this).clear(logo)
                    }
                }
            }
        }
    }
}
