/*
 * Shows radio stations as rows in a StationsRecyclerView, binding each row to a StationItemModel
 * built from a station. It reads rows from its own stations field, not from the ListAdapter's
 * list. The item count repeats that field 1000 times, and each position wraps back to a station by
 * modulo.
 */
package com.bellavex.view.adapter.radio

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.model.stations.StationItem
import com.bellavex.view.view.StationsRecyclerView
import app.binding.StationRowBinding
import ie.communicorp.bellavex.R
import app.items.StationItemModel

class StationAdapter(context: Context?, recyclerView: StationsRecyclerView) : ListAdapter<StationItem, RecyclerView.ViewHolder>(StationDiffCallback()) {

    /**
     * Source for the count and for binding; with null or empty stations the count is 0 and nothing
     * is bound.
     */
    var stations: List<StationItem>? = null
    val recyclerView: RecyclerView = recyclerView
    private val inflater = LayoutInflater.from(context)

    inner class StationViewHolder(val binding: StationRowBinding) : RecyclerView.ViewHolder(binding.getRoot())

    // The stations repeat so the list can be scrolled almost endlessly
    override fun getItemCount(): Int = 1000 * ((stations?.size) ?: 0)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val stationViewHolder = holder as StationViewHolder
        // Example: with 5 stations, position 12 binds station 12 % 5 = 2.
        val currentStation = stations?.let { it[position % it.size] }

        if (currentStation != null) {
            val stationItemModel = StationItemModel(currentStation)
            // The stationName value is set to the station's dial logo, or null when logos is null.
            stationItemModel.stationName.value = stationItemModel.station.logos?.dial
            stationViewHolder.binding.viewModel = stationItemModel
            stationViewHolder.binding.executePendingBindings()
        }
    }

    /**
     * Every row uses the row_station layout, since the adapter has a single view type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StationViewHolder(
            DataBindingUtil.inflate(
                inflater,
                R.layout.row_station,
                viewGroup,
                false
            )
        )
    }
}
