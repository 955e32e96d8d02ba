package com.bellavex.model.offering

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * The offers feed: {"data": [offer, ...]}.
 */
class OfferingFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<List<OfferingItem>>(feedConfig, onRequest) {

    private var offerList: List<OfferingItem>? = null

    /**
     * A response that parses to null keeps the previous list.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<OfferingItem>>): FeedResult<List<OfferingItem>> {
        val stream = providerResult.inputStream ?: return handlerResult
        val reader = BufferedReader(InputStreamReader(stream))
        val response: OfferingResponse? =
            GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create().fromJson(reader, OfferingResponse::class.java)
        if (response != null) offerList = response.data
        handlerResult.data = offerList
        return handlerResult
    }

    class OfferingResponse {
        var data: List<OfferingItem>? = null
    }
}
