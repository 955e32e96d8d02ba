/*
 * Shows each category as a row that holds a nested list of its series. onBindViewHolder reads the
 * category from the categories field and wraps it in a CategoryItemModel. It then builds a fresh
 * SeriesRowAdapter, filled from SeriesRepo.getPodcastCategory for that category's id, and passes
 * the listener on to it. The row count comes from categories, not from the ListAdapter's submitted
 * list, so callers set that field and then notify the adapter.
 */
package com.bellavex.view.adapter.podcasts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.RowAllCategoryBinding
import app.items.CategoryItemModel
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.series.SeriesRepo
import ie.communicorp.bellavex.R

class CategoryAdapter(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    private val listener: SeriesClickListener
) :
    ListAdapter<CategoryItem, RecyclerView.ViewHolder>(CategoryItemDiffCallback()) {




    inner class CategoryViewHolder(val binding: RowAllCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Backing list for counts and binding. Replacing it does not notify the adapter, and an empty
     * list shows no rows.
     */
    var categories: List<CategoryItem> = ArrayList()



    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder instances.
        val categoryViewHolder = holder as CategoryViewHolder
        val categoryItem = categories[position]
        val model = CategoryItemModel(categoryItem)
        model.categoryTitle.value = model.categoryItem.title
        val binding = categoryViewHolder.binding
        binding.model = model
        /**
         * setup the Series Row recyclerview
         */
        val seriesRowAdapter = SeriesRowAdapter(context, lifecycleOwner, listener)
        // A new adapter and layout manager are made on every bind, so a recycled row drops the
        // series list of the category it showed before.
        val linearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = seriesRowAdapter

        /**
         * Get Series Item's of Category
         */
        val seriesList = SeriesRepo.getPodcastCategory(categoryItem.id)
        seriesRowAdapter.setSeriesList(seriesList)
        // setSeriesList only swaps the reference, so this refresh is what makes the nested list
        // redraw.
        seriesRowAdapter.notifyDataSetChanged()

        binding.lifecycleOwner = lifecycleOwner
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<RowAllCategoryBinding>(
                inflater,
                R.layout.row_all_category,
                viewGroup,
                false
            )
        return CategoryViewHolder(binding)

    }

}
