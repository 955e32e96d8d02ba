package com.bellavex.view.adapter.podcasts

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.categories.CategoryItem

/**
 * Category rows match on id; their content is the same while title and selection are
 * (equalsIncSelectedState).
 */
class CategoryItemDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {

    override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return oldItem.equalsIncSelectedState(newItem)
    }
}
