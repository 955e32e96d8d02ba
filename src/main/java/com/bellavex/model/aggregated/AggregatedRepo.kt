/*
 * Creates and caches aggregated feeds. init builds the overall feed and starts a collector on the
 * main dispatcher that pushes each successful result into allAggregatedItems.
 * getCategoryAggregatedFeed lazily builds one feed per numeric category id and caches it. Both
 * kinds use an HttpFeedLoader with a JSON content-type header and the shared onRequest. allFeed
 * exists only after init has found a URL.
 */
package com.bellavex.model.aggregated

import logging.logDebug
import logging.logFine
import logging.logWarning

import android.util.SparseArray

import androidx.lifecycle.MutableLiveData

import com.bellavex.model.BaseItem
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

object AggregatedRepo : CommunicorpHeader() {

    var allAggregatedItems = MutableLiveData<List<BaseItem>>()
    /**
     * Keyed by the numeric category id; this object never removes entries.
     */
    val categoryFeeds = SparseArray<AggregatedFeed>()

    /**
     * Stays unset if init returns early on an empty URL; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var allFeed: AggregatedFeed
        private set

    fun clearDown() {
        // Without this guard, stopping a feed that init never created would throw.
        if (::allFeed.isInitialized) {
            stopAllAggregatedFeed()
        }
    }

    fun getCategoryAggregatedFeed(id: String): AggregatedFeed? {
        logDebug("getCategoryAggregatedFeed($id)")
        // The id must be numeric: "7" gives 7, while "abc" throws NumberFormatException.
        val cId = id.toInt()
        if (!categoryFeeds.contains(cId)) {
            val url = Api.getAggregatedFeedUrl(cId)
            // Nothing is cached when there is no URL, so a later call tries again.
            if (url.isNullOrEmpty()) {
                return null
            }

            logFine( "url: $url")

            // headerBuilder is overwritten each time a feed is created. The feed name carries the
            // id, for example "AggregatedFeed7".
            headerBuilder = RequestHeaders(contentType = "application/json")
            val config = FeedConfig(
                loader = HttpFeedLoader(
                    FeedRequest(
                        feedName = "AggregatedFeed$id",
                        url = url, headerBuilder = headerBuilder
                    )
                )
            )

            categoryFeeds.put(
                cId, AggregatedFeed(config, onRequest)
            )
        }
        return categoryFeeds[cId]
    }

    fun init() {
        logFine( "init()")
        val url = Api.getAggregatedFeedUrl()
        if (url.isNullOrEmpty()) {
            return
        }
        logFine( "url: $url")
        headerBuilder = RequestHeaders(contentType = "application/json")
        val config = FeedConfig(
            loader = HttpFeedLoader(
                FeedRequest(
                    feedName = "AggregatedFeed",
                    url = url, headerBuilder = headerBuilder
                )
            )
        )

        allFeed = AggregatedFeed(config, onRequest)

        // Collecting on the main dispatcher lets setValue be called directly. consumeEach runs
        // until the subscription channel closes, and each init call starts another collector on a
        // new feed.
        CoroutineScope(Dispatchers.Main).launch {
            allFeed.openSubscription().consumeEach {
                // success is compared with true, so null counts as failure. On failure only a
                // warning is logged, and the LiveData keeps its last value.
                if (it.success == true) {
                    logFine( "Aggregated feed refreshed successfully")
                    allAggregatedItems.setValue(it.data)
                } else {
                    it.error?.also { error ->
                        error.logWarning(error, "Problem loading aggregated feed")
                    } ?: logWarning( "Problem loading aggregated feed")
                }
            }
        }
    }

    fun stopAllAggregatedFeed() {
        // Requires allFeed to be set; clearDown is the guarded way to call this.
        allFeed.stopFeed()
    }
}
