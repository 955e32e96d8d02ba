package com.bellavex.view.adapter.radio

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.stations.StationItem

/**
 * Stations are the same station when their ids match, and unchanged when they are equal.
 */
class StationDiffCallback : DiffUtil.ItemCallback<StationItem>() {
    override fun areItemsTheSame(oldItem: StationItem, newItem: StationItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: StationItem, newItem: StationItem): Boolean {
        return oldItem == newItem
    }
}
