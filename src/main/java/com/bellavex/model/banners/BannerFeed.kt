/*
 * Parses the HTTP body of a banner feed into a list of BannerItem. It hands a reader to
 * ParserHelpers.readJson with a BannerResponse target, then puts the list into the result that the
 * Feed base class passed in.
 */
package com.bellavex.model.banners

import com.google.gson.GsonBuilder as d_2
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import app.helpers.TransitionEvent as ParserHelpers
import logging.logDebug
import java.io.BufferedReader
import java.io.InputStreamReader

class BannerFeed constructor(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<List<BannerItem>>(feedConfig, onRequest) {

    /**
     * This list is kept across parses, so a response that yields no BannerResponse returns the
     * previous list again.
     */
    private var bannerList: List<BannerItem>? = null

    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<BannerItem>>): FeedResult<List<BannerItem>> {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream!!))

        (ParserHelpers.readJson(d_2(), intArrayOf(128), reader, BannerResponse::class.java) as BannerResponse?)?.let { bannerResponse ->
            bannerList = bannerResponse.data
            logDebug("$bannerList")
        }

        handlerResult.data = bannerList

        return handlerResult
    }
}
