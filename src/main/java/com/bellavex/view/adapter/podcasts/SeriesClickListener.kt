package com.bellavex.view.adapter.podcasts

import com.bellavex.model.series.SeriesItem

// Listener interface for series objects
interface SeriesClickListener {
    /**
     * SeriesRowAdapter passes this listener to each SeriesItemModel it binds.
     */
    fun onSeriesClick(seriesItem: SeriesItem)
}
