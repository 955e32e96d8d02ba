package com.bellavex.model.offering

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feed.FeedConfig
import feed.FeedResult
import feed.ProviderResult
import app.helpers.ParserHelpers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * The offers feed: {"data": [offer, ...]}.
 */
class OfferingFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed(feedConfig, onRequest) {

    private var offerList: List<OfferingItem>? = null

    /**
     * A response that parses to null keeps the previous list.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult): FeedResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val response: OfferingResponse? =
            ParserHelpers.readJson(GsonBuilder(), intArrayOf(Modifier.TRANSIENT), reader, OfferingResponse::class.java)
        if (response != null) offerList = response.data
        handlerResult.data = offerList
        return handlerResult
    }

    class OfferingResponse {
        var data: List<OfferingItem>? = null
    }
}
