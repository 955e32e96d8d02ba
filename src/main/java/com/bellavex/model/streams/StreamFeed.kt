/*
 * Turns the stream feed's HTTP body into the list of streams by reading it as JSON into a
 * StreamResponse and storing its data on the handler result.
 */
package com.bellavex.model.streams

import com.bellavex.model.PostProcessingEnabler
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import logging.AppLogger
import java.io.BufferedReader
import java.io.InputStreamReader

class StreamFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<List<StreamItem>>(feedConfig, onRequest) {

    private var streamList: List<StreamItem>? = null

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<List<StreamItem>>
    ): FeedResult<List<StreamItem>> {
        // Throws if the provider result has no input stream.
        val bufferReader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        val gson: Gson = GsonBuilder()
            .registerTypeAdapterFactory(PostProcessingEnabler())
            .create()
        val streamsResponse = gson.fromJson(bufferReader, StreamResponse::class.java)

        streamsResponse?.let {

            // The list is kept in a field across calls, so when a later parse yields null the last
            // successful list (or null before any) is still returned below.
            streamList = it.data
            AppLogger.debug("streamList: $streamList")

        } ?: kotlin.run { AppLogger.warning("streamsResponse: null") }

        handlerResult.data = streamList
        return handlerResult
    }

}
