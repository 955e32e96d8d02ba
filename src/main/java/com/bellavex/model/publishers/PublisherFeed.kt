package com.bellavex.model.publishers

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * The publishers feed: {"data": [publisher, ...]}.
 */
class PublisherFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<List<PublisherItem>>(feedConfig, onRequest) {

    private var publisherList: List<PublisherItem>? = null

    /**
     * A response that parses to null keeps the previous list.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<PublisherItem>>): FeedResult<List<PublisherItem>> {
        val stream = providerResult.inputStream ?: return handlerResult
        val reader = BufferedReader(InputStreamReader(stream))
        val response: PublisherResponse? =
            GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create().fromJson(reader, PublisherResponse::class.java)
        if (response != null) publisherList = response.data
        handlerResult.data = publisherList
        return handlerResult
    }

    class PublisherResponse {
        var data: List<PublisherItem>? = null
    }
}
