/*
 * Loads per-market upgrade links from a remote feed and picks the link for a user. init must run
 * first: it builds the HTTP feed from the configured URL and copies each successful result into
 * the markets LiveData. getUserMarketUpgrade then searches that list. clearDown stops the feed.
 */
package com.bellavex.model.marketupgrade

import androidx.lifecycle.MutableLiveData as u
import logging.DebugManager as SdkUtils
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.user.ShuffleUser
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

object MarketUpgradeRepo : CommunicorpHeader() {

    var feed: MarketUpgradeFeed? = null
        private set

    var markets: u<ArrayList<MarketUpgradeItem>> = u()

    fun clearDown() {
        stopMarketFeed()
    }

    fun init() {

        SdkUtils.logFine(this, "init()")

        val marketUpgradeUrl: String? = Api.getDigicelMarketRedirects()
        // Without a URL no feed is created, markets stays empty and lookups return the fallback
        // link.
        if (marketUpgradeUrl.isNullOrEmpty()) {
            return
        }

        SdkUtils.logFine(this, "url: $marketUpgradeUrl")

        headerBuilder = RequestHeaders()

        val feedRequest: FeedRequest = FeedRequest(
            feedName = MarketUpgradeFeed::class.java.simpleName,
            url = marketUpgradeUrl,
            headerBuilder = headerBuilder
        )

        feed = MarketUpgradeFeed(FeedConfig(loader = HttpFeedLoader(feedRequest)), onRequest)

        // The Main dispatcher is needed because MutableLiveData.setValue may only be called on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {

            // consume cancels the subscription once the loop ends or throws; the loop runs until
            // the feed closes the channel.
            feed?.openSubscription()?.consume {

                for (result in this) {

                    if (result.success == true) {
                        SdkUtils.logFine(this@launch, "Market Upgrade feed refreshed successfully")
                        markets.setValue(result.data)
                    } else {
                        result.error?.let {
                            SdkUtils.logWarning(
                                    it, it, "Problem loading market upgrade feed"
                            )
                        } ?: SdkUtils.logTrace(this@launch, "Problem loading market upgrade feed")
                    }
                }

            }

        }

    }

    fun stopMarketFeed() {
        feed?.stopFeed()
    }

    /**
     * Returns the url of the first item whose marketId matches, e.g. user market 5 with items 3
     * and 5 gets item 5's url. A null user market id skips every item and yields the fallback.
     */
    fun getUserMarketUpgrade(user: ShuffleUser): String? {
        markets.getValue()?.forEach {
            val userMarketId: Int =
                user.marketId ?: return@forEach

            if (userMarketId == it.marketId) {
                return it.url
            }
        }
        return "https://link.example/upgrade"
    }

}
