/*
 * Tells DiffUtil two items are the same entry when their ids match, and have the same contents
 * only when equals holds.
 */
package com.bellavex.view.adapter.podcasts

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.BaseItem

class SeriesDiffCallback : DiffUtil.ItemCallback<BaseItem>() {


    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem == newItem
    }
}
