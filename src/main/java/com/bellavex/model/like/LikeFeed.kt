/*
 * Parses each provider response body as JSON into a LikeResponse with Gson and returns its data
 * list as the feed result.
 */
package com.bellavex.model.like

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import logging.AppLogger
import java.io.BufferedReader
import java.io.InputStreamReader

class LikeFeed(
    feedConfig: FeedConfig,
    onRequest: () -> Unit
) : Feed<ArrayList<LikeItem>>(feedConfig, onRequest) {

    private var likeList: ArrayList<LikeItem> = ArrayList()

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<ArrayList<LikeItem>>
    ): FeedResult<ArrayList<LikeItem>> {

        // Throws if the provider result has no input stream.
        val obj = BufferedReader(
            InputStreamReader(providerResult.inputStream!!)
        )

        val likeResponse: LikeResponse? = GsonBuilder().create().fromJson(obj, LikeResponse::class.java)

        // When Gson yields null, for example on an empty body, likeList keeps the previous parse,
        // or an empty list if none.
        if (likeResponse != null) {
            likeList = likeResponse.data
            AppLogger.logger.debug("likeList: $likeList")
        } else {
            AppLogger.logger.warning("likeResponse: null")
        }
        handlerResult.data = likeList
        return handlerResult
    }
}
