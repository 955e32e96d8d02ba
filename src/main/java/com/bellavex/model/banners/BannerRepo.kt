/*
 * Holds the app-wide banner state. init reads a config flag, builds one BannerFeed for the API's
 * banner URL, and collects its results on the main dispatcher into bannerItems, which both
 * getBanner overloads search. Lookups return null until init has run with banners enabled and a
 * first successful result has arrived. stopBannerFeed and clearDown stop the feed but leave
 * bannerItems in place.
 */
package com.bellavex.model.banners

import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.renvolia.framework.core.Core
import feedcore.FeedConfig
import app.helpers.TransitionEvent as ParserHelpers
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.logFine
import logging.logTrace
import logging.logWarning

object BannerRepo : CommunicorpHeader() {

    var enabled: Boolean = false

    var bannerItems: List<BannerItem>? = null

    var feed: BannerFeed? = null
        private set

    fun init() {
        logFine("init()")
        // enabled only changes when the config holds the key. parseBoolean gives true only for
        // "true" in any letter case, so "yes" or a missing string gives false.
        if (Core.getFeedConfig()?.hasValue("misc", "bannersEnabled") == true) {
            enabled = java.lang.Boolean.parseBoolean(Core.getFeedConfig()?.getString("misc", "bannersEnabled"))
        }

        val bannerFeedUrl = Api.getBannerFeedUrl()

        // Without a URL, or with banners disabled, feed stays null and nothing is collected.
        if (!bannerFeedUrl.isNullOrEmpty() && this.enabled) {
            logFine(ParserHelpers.concat("url: ", bannerFeedUrl))

            headerBuilder = RequestHeaders(contentType = "application/json")

            feed = BannerFeed(
                feedConfig = FeedConfig(
                    loader = HttpFeedLoader(
                        request = FeedRequest(
                            feedName = "BannerFeed",
                            url = bannerFeedUrl,
                            headerBuilder = headerBuilder,
                        ),
                    ),
                ),
                onRequest = onRequest
            )

            CoroutineScope(Dispatchers.Main).launch {
                feed?.let { aFeed ->
                    aFeed.openSubscription()?.consumeEach { res ->
                        if (res.success == true) {
                            logFine("Banner feed refreshed successfully")
                            // Each successful emission replaces the whole list, while failed ones
                            // keep the last good list.
                            bannerItems = res.data as List<BannerItem>?
                        } else {
                            if (res.error != null) {
                                res.error!!.logWarning(
                                    res.error!!,
                                    "Problem loading banner feed"
                                )
                            } else {
                                logTrace("Problem loading banner feed")
                            }
                        }
                    }
                }
            }
        }
    }

    fun stopBannerFeed() {
        feed?.stopFeed()
    }

    /**
     * Returns the first item whose targetSection equals section, or null when there is no list or
     * no match.
     */
    fun getBanner(section: String): BannerItem? {
        var banner: BannerItem? = null
        bannerItems?.apply {
            firstOrNull {
                it.targetSection == section
            }?.let {
                banner = it
            }
        }
        return banner
    }

    /**
     * Because this compares Int? values, a null bannerId matches the first item whose id is null.
     */
    fun getBanner(bannerId: Int?): BannerItem? {
        var banner: BannerItem? = null
        bannerItems?.apply {
            firstOrNull {
                it.id == bannerId
            }?.let {
                banner = it
            }
        }
        return banner
    }

    fun clearDown() {
        stopBannerFeed()
    }

}
