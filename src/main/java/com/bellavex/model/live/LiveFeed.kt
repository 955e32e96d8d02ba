/*
 * Parses each provider response as JSON into a LiveResponse and hands its data item on through the
 * feed result. The last item read is kept across refreshes, so every result carries the most
 * recent item that parsed.
 */
package com.bellavex.model.live

import com.google.gson.GsonBuilder as Gson
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import app.helpers.TransitionEvent as ParserHelpers
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * The Live feed
 *
 */
class LiveFeed(
    feedConfig: FeedConfig,
    onRequest: () -> Unit,
) : Feed<LiveItem>(feedConfig, onRequest) {

    private var liveItem: LiveItem? = null

    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<LiveItem>): FeedResult<LiveItem> {
        // Throws a NullPointerException when the provider result has no input stream.
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        val result = ParserHelpers.readJson(Gson(), intArrayOf(128), reader, LiveResponse::class.java)
        // Keep the last parsed item when the response could not be read
        (result as LiveResponse?)?.let {
            liveItem = it.data
        }
        // Set on every call, so this stays null until a response has parsed.
        handlerResult.data = liveItem
        return handlerResult
    }

}
