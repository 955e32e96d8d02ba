/*
 * Parses the market-upgrade HTTP feed. Each provider stream is read as JSON into a
 * MarketUpgradeResponse, and its data list becomes the result that MarketUpgradeRepo forwards to
 * observers.
 */
package com.bellavex.model.marketupgrade

import app.helpers.TransitionEvent as ParserHelpers
import logging.AppLogger
import com.google.gson.GsonBuilder as d_2
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader

class MarketUpgradeFeed(feedConfig: FeedConfig, onRequest: () -> Unit) :

    Feed<ArrayList<MarketUpgradeItem>>(feedConfig, onRequest) {

    private var markets: ArrayList<MarketUpgradeItem>? = null

    override fun onParseData(
        providerResult: ProviderResult, handlerResult: FeedResult<ArrayList<MarketUpgradeItem>>
    ): FeedResult<ArrayList<MarketUpgradeItem>> {
        val gson = d_2()
        // A null provider stream throws a NullPointerException here, before any parsing.
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        ParserHelpers.readJson(gson, intArrayOf(128), reader, MarketUpgradeResponse::class.java)?.let {
            response ->
            markets = response.data
            AppLogger.d("marketUpgradeList: $markets")
        } ?: AppLogger.warn("marketUpgradeResponse: null")

        // If parsing yielded null, this holds the last good list, or null before the first one.
        handlerResult.data = markets
        return handlerResult
    }
}
