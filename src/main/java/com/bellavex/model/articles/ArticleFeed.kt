/*
 * Turns a feed response body into an ArticleItem by reading it as JSON into an ArticleResponse and
 * returning that response's data in the feed result.
 */
package com.bellavex.model.articles

import com.google.gson.GsonBuilder as d_2
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import logging.DebugManager as SdkUtils
import app.helpers.TransitionEvent as ParserHelpers
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 *
 * Article Feed implementation.
 *
 * @param feedConfig the [FeedConfig] to be used by the feed
 *
 */

class ArticleFeed(
        feedConfig: FeedConfig,
        onRequest: () -> Unit) : Feed<ArticleItem>(feedConfig, onRequest) {

    // Store the article data as it is parsed
    private var article: ArticleItem? = null

    override fun onParseData(
            providerResult: ProviderResult,
            handlerResult: FeedResult<ArticleItem>): FeedResult<ArticleItem> {

        // The provider's input stream is asserted non-null, so a result without a body throws
        // here.
        val responseText = BufferedReader(InputStreamReader(providerResult.inputStream!!))

        (ParserHelpers.readJson(d_2(), intArrayOf(0x80), responseText, ArticleResponse::class.java) as ArticleResponse?)
                ?.also {
                    article = it.getData()
                    SdkUtils.logDebug(this, article.toString())
                }

        // If parsing yields null, the article kept from an earlier parse on this instance is
        // returned again.
        handlerResult.data = article
        return handlerResult

    }

}
