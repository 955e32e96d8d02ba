/*
 * Tells DiffUtil how to compare BaseItem entries: two entries count as the same item when equals
 * holds, and as having the same contents when their ids match.
 */
package com.bellavex.view.adapter.feed

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.BaseItem

class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem.id == newItem.id
    }
}
