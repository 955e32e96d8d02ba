/*
 * Parses a queue response with Gson, which skips transient fields and applies the
 * PostProcessingEnabler adapter factory. The parsed items go into podcastList, which is returned
 * as the handler result's data. When the response has no data array, podcastList keeps the
 * previous parse's items and those are returned again. The input stream is read to the end with no
 * explicit charset and is not closed here.
 */
package com.bellavex.model.queue

import com.bellavex.model.PostProcessingEnabler
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.podcasts.PodcastsResponse
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * Each successful parse replaces podcastList's contents with the response's items, and that list is handed back as
 * the result data.
 */
class QueueFeed(feedConfig: FeedConfig, onRequest: () -> Unit) :
    Feed<List<PodcastItem>>(feedConfig, onRequest) {

    var podcastsResponse: PodcastsResponse? = null
    val podcastList = mutableListOf<PodcastItem>()

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<List<PodcastItem>>
    ): FeedResult<List<PodcastItem>> {
        val bufferedReader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(PostProcessingEnabler())
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .create()
        podcastsResponse = gson.fromJson(bufferedReader, PodcastsResponse::class.java)

        podcastsResponse?.data?.let {
            podcastList.clear()
            podcastList.addAll(it)
        }
        // The same list instance goes out on every parse, so a caller that keeps the reference
        // sees its contents change on later parses.
        handlerResult.data = podcastList
        return handlerResult
    }
}
