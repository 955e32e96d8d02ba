/*
 * Parses each provider response as a JSON playlist document with Gson and returns its item list
 * through the feed's result object. The list is kept in a field, so a response that parses to null
 * leaves the last parsed list in place and returns it again.
 */
package com.bellavex.model.playlist

import com.bellavex.model.PostProcessingEnabler
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import logging.AppLogger
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class PlaylistFeed constructor(feedConfig: FeedConfig, onRequest: () -> Unit):Feed<List<PlaylistItem>>(feedConfig,onRequest) {
    private var playlist:List<PlaylistItem>? = null
    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<List<PlaylistItem>>
    ): FeedResult<List<PlaylistItem>> {
        // Requires a non-null input stream; a null one throws here before any parsing starts.
        val stream = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        val gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .registerTypeAdapterFactory(PostProcessingEnabler())
            .create()

        gson.fromJson(stream, PlaylistDataItem::class.java)?.run {
            playlist = data
            AppLogger.instance.debug("stationList: $playlist")
        } ?: AppLogger.instance.warning("stationsResponse: null")

        handlerResult.data = playlist
        return handlerResult
    }
}
