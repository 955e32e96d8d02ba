/*
 * Compares SeriesItem entries for SeriesAdapter2: the same item means equal by equals, and the
 * same contents means an equal id.
 */
package com.bellavex.view.adapter.feed

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.series.SeriesItem

class SeriesDiffCallback : DiffUtil.ItemCallback<SeriesItem>() {

    override fun areItemsTheSame(oldItem: SeriesItem, newItem: SeriesItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SeriesItem, newItem: SeriesItem): Boolean {
        return oldItem.id == newItem.id
    }

}
