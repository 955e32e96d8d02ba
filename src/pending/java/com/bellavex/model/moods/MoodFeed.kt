package com.bellavex.model.moods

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
 * The moods feed: {"data": [mood, ...]}.
 */
class MoodFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed(feedConfig, onRequest) {

    private var moodList: List<MoodItem>? = null

    /**
     * A response that parses to null keeps the previous list.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult): FeedResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val response: MoodResponse? =
            ParserHelpers.readJson(GsonBuilder(), intArrayOf(Modifier.TRANSIENT), reader, MoodResponse::class.java)
        if (response != null) moodList = response.data
        handlerResult.data = moodList
        return handlerResult
    }

    class MoodResponse {
        var data: List<MoodItem>? = null
    }
}
