/*
 * Callback contract for reacting when a category item is clicked.
 */
package com.bellavex.view.adapter.podcasts

import com.bellavex.model.categories.CategoryItem

interface CategoryClickListener {
    fun onCategoryClick(categoryItem: CategoryItem)
}
