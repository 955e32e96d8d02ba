/*
 * Parses a search response from the HTTP feed with Gson and turns its series, podcast episodes and
 * non-music streams into a flat, titled list of display items. onParseData reads the provider's
 * input stream, keeps the parsed data in searchListItem and rebuilds aggregatedList through
 * createAggregatedList. That list is returned as the feed result. podcasts exposes the full
 * podcast list from the last successful parse, not the shortened list shown in the aggregate.
 */
package com.bellavex.model.search

import com.bellavex.model.BaseItem
import com.bellavex.model.PostProcessingEnabler
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesListItem
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamListItem
import com.bellavex.model.strings.StringRepo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import ie.communicorp.bellavex.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier
import logging.logDebug

class SearchFeed(
    feedConfig: FeedConfig,
    onRequest: () -> Unit
) : Feed<List<BaseItem>>(feedConfig, onRequest) {

    /**
     * Holds the data section of the last non-null response. A later null parse does not reset it,
     * so podcasts and aggregatedList keep the previous results.
     */
    var searchListItem: SearchListItem? = null
    /**
     * Reused across parses: it is cleared and refilled in place, and the same instance is handed
     * out as handlerResult.data each time.
     */
    var aggregatedList: MutableList<BaseItem> = mutableListOf()

    val podcasts: List<PodcastItem>
        get() = searchListItem?.podcast ?: listOf()

    /**
     * Builds sections in a fixed order: series, episodes, then stations. Each section is a
     * TitleItem followed by its content, and a section is skipped entirely when its source list is
     * null or empty. A null searchListItem yields an empty list.
     */
    private fun createAggregatedList(searchListItem: SearchListItem?): List<BaseItem> {
        val baseItemList: MutableList<BaseItem> = mutableListOf()
        logDebug(this, "createAggregatedList()")
        searchListItem?.let {
            logDebug(it, "Add podcasts...")
            if (!it.series.isNullOrEmpty()) {
                baseItemList.add(TitleItem(StringRepo.get(R.string.search_series_title)))
                val seriesListItem = SeriesListItem()
                seriesListItem.list.addAll(it.series)
                baseItemList.add(seriesListItem)
            }

            if (!it.podcast.isNullOrEmpty()) {
                logDebug(it.podcast, "Size: ${it.podcast.size}")
                baseItemList.add(TitleItem(StringRepo.get(R.string.search_episodes_title)))
                // Only the first three episodes are shown inline. For example, 5 episodes give a
                // title, 3 items and a see-more button, while exactly 3 give a title and all 3
                // with no button.
                if (it.podcast.size > 3) {
                    baseItemList.addAll(it.podcast.take(3))
                    baseItemList.add(ButtonItem(StringRepo.get(R.string.feed_see_more), 0))
                } else {
                    baseItemList.addAll(it.podcast)
                }
            }

            if (!it.stream.isNullOrEmpty()) {
                // Streams whose streamType is music are dropped. If every stream is music, no
                // stations title is added either.
                val streams: List<StreamItem> = it.stream.filter {
                    (it as StreamItem).streamType != "music"
                } as List<StreamItem>
                if (streams.isNotEmpty()) {
                    baseItemList.add(TitleItem(StringRepo.get(R.string.search_stations_title)))
                    val streamListItem = StreamListItem()
                    streamListItem.list.addAll(streams)
                    baseItemList.add(streamListItem)
                }
            }
        }
        logDebug(this, "baseItemList.size: ${baseItemList.size}")
        return baseItemList
    }

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<List<BaseItem>>
    ): FeedResult<List<BaseItem>> {
        // The non-null assertion throws when the provider result carries no input stream.
        val bufferedInputStream = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        // only transient fields are excluded from parsing
        val gc: Gson = GsonBuilder()
            .registerTypeAdapterFactory(PostProcessingEnabler())
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .create()

        // Gson returns null for an empty document; in that case searchListItem and aggregatedList
        // keep their earlier contents.
        val response: SearchResponse? = gc.fromJson(bufferedInputStream, SearchResponse::class.java)
        if (response != null) {
            searchListItem = response.data
            aggregatedList.clear()
            aggregatedList.addAll(createAggregatedList(searchListItem))
        }

        // Set even when parsing yielded null, so callers then receive the earlier aggregated list.
        handlerResult.data = aggregatedList

        return handlerResult
    }
}
