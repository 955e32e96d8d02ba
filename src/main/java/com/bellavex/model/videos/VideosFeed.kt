/*
 * Parses the provider's input stream into a list of ArticleItem, reading a VideosResponse through
 * a Gson builder with PostProcessingEnabler registered.
 */
package com.bellavex.model.videos

import com.google.gson.GsonBuilder as d_2
import com.bellavex.model.PostProcessingEnabler
import com.bellavex.model.articles.ArticleItem
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import app.helpers.TransitionEvent as ParserHelpers
import logging.DebugManager as SdkUtils
import java.io.BufferedReader
import java.io.InputStreamReader

class VideosFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<List<ArticleItem>>(feedConfig, onRequest) {

    var videoList: List<ArticleItem>? = null

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<List<ArticleItem>>
    ): FeedResult<List<ArticleItem>> {
        SdkUtils.logDebug(this, "onParseData()")
        val bufReader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        val gson = d_2()
        gson.registerTypeAdapterFactory(PostProcessingEnabler())
        // The result is cast to a nullable VideosResponse, so readJson may return null.
        val videosResponse: VideosResponse? = ParserHelpers.readJson(
                gson,
                intArrayOf(128),
                bufReader,
                VideosResponse::class.java
        ) as VideosResponse?
        if (videosResponse != null) {
            // A null response leaves videoList as it was, so the result carries the last parsed
            // list, or null if none has been parsed yet.
            videoList = videosResponse.data
        }

        // Results
        handlerResult.data = videoList

        return handlerResult
    }

    /**
     * items exposes the same list that onParseData last stored.
     */
    val items: List<ArticleItem>?
        get() = videoList
}
