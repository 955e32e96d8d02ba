package com.bellavex.model.offering

import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils

/**
 * The subscription offers (paywall texts) from the offers feed, by external id.
 */
object OfferingRepo : CommunicorpHeader() {

    var feed: OfferingFeed? = null
        private set

    var offerItems: List<OfferingItem>? = null
        private set

    /**
     * With no URL the feed is never created.
     */
    fun init() {
        SdkUtils.logFine(this, "init()")
        val url: String? = Api.getOfferingFeedUrl()
        if (url == null || url.isEmpty()) return
        SdkUtils.logFine(this, "url: $url")

        headerBuilder = RequestHeaders(contentType = "application/json")
        val request = FeedRequest("OfferingFeed", url, headerBuilder = headerBuilder)
        feed = OfferingFeed(FeedConfig(loader = HttpFeedLoader(request)), onRequest)

        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription()?.consumeEach { result ->
                if (result.success == true) {
                    SdkUtils.logFine(this, "Offering feed refreshed successfully")
                    offerItems = result.data
                } else {
                    val error = result.error
                    if (error != null) SdkUtils.logWarning(error, error, "Problem loading offering feed")
                    else SdkUtils.logTrace(this, "Problem loading offering feed")
                }
            }
        }
    }

    fun clearDown() {
        feed?.stopFeed()
    }

    /** The offer with this external id; null for a null id or an unknown one. */
    fun getOffer(externalId: String?): OfferingItem? =
        offerItems?.firstOrNull { externalId != null && it.externalId == externalId }
}
