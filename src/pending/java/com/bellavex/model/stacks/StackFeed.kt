package com.bellavex.model.stacks

import com.bellavex.model.PostProcessingEnabler
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feed.FeedConfig
import feed.FeedResult
import feed.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * A stacklists feed: {"data": {"id": 1, "title": "...", "stack": [stack, ...]}}. Each stack is
 * post-processed as it is read, so it starts loading its own content list.
 */
class StackFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed(feedConfig, onRequest) {

    private var stackData: StackDataItem? = null

    /**
     * A response that parses to null keeps the previous stack list.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult): FeedResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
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
