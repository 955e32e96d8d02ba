/*
 * Compares ShowItem entries for ShowAdapter: the same item means equal by equals, and the same
 * contents means an equal id.
 */
package com.bellavex.view.adapter.feed

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.shows.ShowItem

class ShowDiffCallback : DiffUtil.ItemCallback<ShowItem>() {

    override fun areItemsTheSame(oldItem: ShowItem, newItem: ShowItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ShowItem, newItem: ShowItem): Boolean {
        return oldItem.id == newItem.id
    }

}
