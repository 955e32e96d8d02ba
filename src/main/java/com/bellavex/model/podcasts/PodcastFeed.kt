/*
 * Parses a podcast feed response from JSON into one PodcastItem. The provider's stream is read
 * through readJson with a Gson builder that has PostProcessingEnabler registered. DownloadManager
 * then applies download URIs to the parsed item, and the item becomes the handler result's data.
 */
package com.bellavex.model.podcasts

import com.google.gson.GsonBuilder
import com.bellavex.model.PostProcessingEnabler
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.feed.Feed

import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult

import app.helpers.TransitionEvent as ParserHelpers

import java.io.BufferedReader
import java.io.InputStreamReader

import logging.logDebug

class PodcastFeed(
    feedConfig: FeedConfig,
    onRequest: () -> Unit
) : Feed<PodcastItem>(feedConfig, onRequest) {

    /**
     * Kept between parses: when a response yields no item, data is set to the previously parsed
     * one, or to null before any parse has succeeded.
     */
    private var podcast: PodcastItem? = null

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<PodcastItem>
    ): FeedResult<PodcastItem> {
        handlerResult.apply {
            // Throws if the provider supplied no input stream.
            val reader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
            val gsonBuilder = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler())
            (ParserHelpers.readJson(gsonBuilder, intArrayOf(128), reader, PodcastResponse::class.java) as PodcastResponse?)?.data?.let {
                podcast = it
                DownloadManager.applyDownloadUris(it)
                logDebug(this@PodcastFeed, it.toString())
            }
            data = podcast
        }

        return handlerResult
    }
}
