package com.bellavex.view.adapter.podcasts

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.series.SeriesItem

/**
 * Series rows match on id; content changes come from SeriesItem equality.
 */
class SeriesRowDiffCallback : DiffUtil.ItemCallback<SeriesItem>() {

    override fun areItemsTheSame(oldItem: SeriesItem, newItem: SeriesItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SeriesItem, newItem: SeriesItem): Boolean {
        return oldItem == newItem
    }
}
