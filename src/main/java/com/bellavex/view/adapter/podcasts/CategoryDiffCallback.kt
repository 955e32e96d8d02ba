/*
 * Tells DiffUtil whether two items are the same entry, by id, and whether their contents match.
 */
package com.bellavex.view.adapter.podcasts

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.BaseItem
import com.bellavex.model.categories.CategoryItem

class CategoryDiffCallback : DiffUtil.ItemCallback<BaseItem>() {

    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Two CategoryItem values are compared with equalsIncSelectedState, and any other pair falls
     * back to ==.
     */
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return if (oldItem is CategoryItem && newItem is CategoryItem) {
            oldItem.equalsIncSelectedState(newItem)
        } else {
            oldItem == newItem
        }
    }
}
