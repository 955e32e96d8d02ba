/*
 * Shows a category's series as rows, each bound to a SeriesItemModel that carries the click
 * listener. Data comes from setSeriesList rather than submitList. Both getItemCount and
 * onBindViewHolder read that stored list, so the list kept by ListAdapter is not used for counts
 * or binding.
 */
package com.bellavex.view.adapter.podcasts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.RowAllCategoryShowBinding
import app.items.SeriesItemModel
import com.bellavex.model.series.SeriesItem
import ie.communicorp.bellavex.R

class SeriesRowAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: SeriesClickListener
) :
    ListAdapter<SeriesItem, RecyclerView.ViewHolder>(SeriesRowDiffCallback()) {

    inner class SeriesRowViewHolder(val binding: RowAllCategoryShowBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var seriesList: ArrayList<SeriesItem> = ArrayList()


    /**
     * Stores the caller's list by reference without notifying, so the caller must call
     * notifyDataSetChanged afterward, as CategoryAdapter does.
     */
    fun setSeriesList(series: ArrayList<SeriesItem>) {
        seriesList = series
    }

    override fun getItemCount(): Int = seriesList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SeriesRowViewHolder.
        val seriesRowViewHolder = holder as SeriesRowViewHolder
        val seriesItem = seriesList[position]
        // A new model per bind keeps the listener and title tied to the item at this position.
        val model = SeriesItemModel(seriesItem, listener)
        model.seriesTitle.value = model.seriesItem.title
        val binding = seriesRowViewHolder.binding
        binding.model = model
        binding.lifecycleOwner = lifecycleOwner
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<RowAllCategoryShowBinding>(
                inflater,
                R.layout.row_all_category_show,
                viewGroup,
                false
            )
        return SeriesRowViewHolder(binding)
    }



}
