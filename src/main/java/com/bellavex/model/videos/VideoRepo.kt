/*
 * Holds the video feeds: one aggregated feed built by init, and one feed per category id built on
 * first request. init starts a coroutine on the Main dispatcher that subscribes to the aggregated
 * feed and writes each successful result into allArticleItems, logging failures instead. Category
 * feeds are cached in categoryFeeds and reused on later calls, while clearDown stops only the
 * aggregated feed.
 */
package com.bellavex.model.videos

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.articles.ArticleItem
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils

object VideoRepo : CommunicorpHeader() {

    // Feeds
    var allFeed: VideosFeed? = null
        private set
    /**
     * Set only from the coroutine in init, so it holds the last successful aggregated result;
     * failed results leave it unchanged.
     */
    var allArticleItems: u<List<ArticleItem>> = u()

    /**
     * Keyed by the integer form of the category id; nothing in this object removes entries.
     */
    val categoryFeeds = SparseArray<VideosFeed>()

    /**
     * Clear down by stopping the aggregated video feed
     */
    fun clearDown() = stopAllVideoFeed()

    /**
     * Get spcific category video article feed
     */
    fun getCategoryVideoVideoFeed(id: String): VideosFeed? {
        SdkUtils.logDebug(this, "getCategoryVideoVideoFeed($id)")
        // toInt throws NumberFormatException for a non-numeric id, so "12" becomes 12 but "abc"
        // throws before any lookup.
        val cat_id = id.toInt()
        SdkUtils.logDebug(this, "categoryFeeds.contains($cat_id)")
        // Only a cache miss builds a feed, so repeated calls for id "5" share one VideosFeed.
        if (!categoryFeeds.contains(cat_id)) {
            val url = Api.getVideoArticleFeedUrl(cat_id)
            if (!url.isNullOrEmpty()) {
                SdkUtils.logFine(this, "url: $url")
                headerBuilder = RequestHeaders(contentType = "application/json")
                val feedRequest = FeedRequest(
                        feedName = "VideoVideoFeed$id",
                        url = url,
                        headerBuilder = headerBuilder
                )
                val feedConfig = FeedConfig(
                        loader = HttpFeedLoader(feedRequest)
                )
                categoryFeeds.put(cat_id, VideosFeed(feedConfig, onRequest))
            } else {
                // Nothing is cached on a missing url, so a later call retries the url lookup.
                return null
            }
        }
        return categoryFeeds[cat_id]
    }

    /**
     * Initialisation
     */
    fun init() {

        SdkUtils.logFine(this@VideoRepo, "init()")

        val url = Api.getVideoArticleFeedUrl()
        // Without a url, allFeed stays as it was and no subscription starts.
        if (url.isNullOrEmpty()) return

        SdkUtils.logFine(this, "url: $url")

        headerBuilder = RequestHeaders(contentType = "application/json")

        val feedRequest = FeedRequest(
                feedName = "VideoVideoFeed",
                url = url,
                headerBuilder = headerBuilder
        )

        val feedConfig = FeedConfig(
                loader = HttpFeedLoader(feedRequest)
        )

        allFeed = VideosFeed(feedConfig, onRequest)

        CoroutineScope(Dispatchers.Main).launch {
            val feed = allFeed ?: return@launch
            // consumeEach handles every result until the channel closes; a null subscription means
            // nothing is consumed.
            feed.openSubscription()?.consumeEach { feedResult ->
                if (feedResult.success == true) {
                    SdkUtils.logFine(this, "Aggregated feed refreshed successfully")
                    allArticleItems.setValue(feedResult.data)
                } else {
                    feedResult.error?.let { t ->
                        SdkUtils.logWarning(t, t, "Problem loading aggregated feed")
                    } ?: run {
                        SdkUtils.logTrace(this, "Problem loading aggregated feed")
                    }
                }
            }
        }
    }

    /**
     * Stop the aggregated video feed
     */
    fun stopAllVideoFeed() {
        allFeed?.stopFeed()
    }

}
