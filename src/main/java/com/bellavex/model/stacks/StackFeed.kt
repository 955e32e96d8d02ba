package com.bellavex.model.stacks

import com.bellavex.model.PostProcessingEnabler
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * A stacklists feed: {"data": {"id": 1, "title": "...", "stack": [stack, ...]}}. Each stack is
 * post-processed as it is read, so it starts loading its own content list.
 */
class StackFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<StackDataItem>(feedConfig, onRequest) {

    private var stackData: StackDataItem? = null

    /**
     * A response that parses to null keeps the previous stack list.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<StackDataItem>): FeedResult<StackDataItem> {
        val stream = providerResult.inputStream ?: return handlerResult
        val reader = BufferedReader(InputStreamReader(stream))
        val response = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .registerTypeAdapterFactory(PostProcessingEnabler())
            .create()
            .fromJson(reader, StackResponse::class.java)
        if (response != null) stackData = response.data
        handlerResult.data = stackData
        return handlerResult
    }

    class StackResponse {
        var data: StackDataItem? = null
    }
}
