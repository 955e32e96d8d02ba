/*
 * Feed subclass that turns each provider response into a list of MarketItem. It reads the stream
 * as JSON into a MarketResponse and keeps its data in a field, which becomes the feed result.
 */
package com.bellavex.model.market

import app.helpers.TransitionEvent as ParserHelpers
import logging.AppLogger
import com.google.gson.GsonBuilder as d_2
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader

class MarketFeed(feedConfig: FeedConfig, onRequest: () -> Unit) :

    Feed<List<MarketItem>>(feedConfig, onRequest) {

    /**
     * Last list parsed successfully, kept across calls, so a response that parses to null still
     * returns the previous list.
     */
    private var markets: List<MarketItem>? = null

    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<MarketItem>>): FeedResult<List<MarketItem>> {
        val gson = d_2()
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        ParserHelpers.readJson(gson, intArrayOf(128), reader, MarketResponse::class.java)?.let {
            response ->
            markets = response.data
            AppLogger.d("marketList: $markets")
        } ?: AppLogger.warn("marketResponse: null")

        handlerResult.data = markets
        return handlerResult
    }
}
