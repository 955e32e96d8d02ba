/*
 * Receives the row actions from ItemAdapter's holders: opening a series or podcast, and liking or
 * unliking an item.
 */
package app.list

import com.bellavex.model.BaseItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesItem

interface ItemClickListener {
    fun openSeries(series: SeriesItem?)
    fun onPodcastClicked(item: PodcastItem?)
    fun onItemLike(item: BaseItem)
    fun onItemUnlike(item: BaseItem)
}
