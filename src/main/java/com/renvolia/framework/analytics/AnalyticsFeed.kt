/*
 * Turns a provider's response stream into an AnalyticsMap by reading it as JSON with Gson, and
 * stores the result on the handler's FeedResult before returning it.
 */
package com.renvolia.framework.analytics

import com.google.gson.Gson
import com.renvolia.framework.analytics.model.AnalyticsMap
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader

class AnalyticsFeed : Feed<AnalyticsMap> {

    constructor(feedConfig: FeedConfig) : super(feedConfig)

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<AnalyticsMap>
    ): FeedResult<AnalyticsMap>? {

        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        // Gson returns null for an empty stream and throws on malformed JSON, so data can end up
        // null.
        handlerResult.data = Gson().fromJson(reader, AnalyticsMap::class.java)

        return handlerResult

    }

}
