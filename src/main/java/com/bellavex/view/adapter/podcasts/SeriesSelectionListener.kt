/*
 * Callback that SeriesAdapter rows call when a series is clicked.
 */
package com.bellavex.view.adapter.podcasts

import com.bellavex.model.series.SeriesItem

interface SeriesSelectionListener {
    fun onSeriesSelected(seriesItem: SeriesItem)
}
