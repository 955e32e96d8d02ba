/*
 * Callbacks through which stack rows hand clicks on items, series and podcasts back to the host.
 */
package com.bellavex.view.adapter.stacks

import com.bellavex.model.BaseItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesItem

interface StackListener {
    fun onItemClicked(item: BaseItem)
    fun openSeries(item: SeriesItem?)
    fun onPodcastClicked(item: PodcastItem?)
}
