package com.bellavex.model.moods

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * The moods feed: {"data": [mood, ...]}.
 */
class MoodFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<List<MoodItem>>(feedConfig, onRequest) {

    private var moodList: List<MoodItem>? = null

    /**
     * A response that parses to null keeps the previous list.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<MoodItem>>): FeedResult<List<MoodItem>> {
        val stream = providerResult.inputStream ?: return handlerResult
        val reader = BufferedReader(InputStreamReader(stream))
        val response: MoodResponse? =
            GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create().fromJson(reader, MoodResponse::class.java)
        if (response != null) moodList = response.data
        handlerResult.data = moodList
        return handlerResult
    }

    class MoodResponse {
        var data: List<MoodItem>? = null
    }
}
