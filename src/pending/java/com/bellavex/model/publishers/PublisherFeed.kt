package com.bellavex.model.publishers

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
 * The publishers feed: {"data": [publisher, ...]}.
 */
class PublisherFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed(feedConfig, onRequest) {

    private var publisherList: List<PublisherItem>? = null

    /**
     * A response that parses to null keeps the previous list.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult): FeedResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val response: PublisherResponse? =
            ParserHelpers.readJson(GsonBuilder(), intArrayOf(Modifier.TRANSIENT), reader, PublisherResponse::class.java)
        if (response != null) publisherList = response.data
        handlerResult.data = publisherList
        return handlerResult
    }

    class PublisherResponse {
        var data: List<PublisherItem>? = null
    }
}
