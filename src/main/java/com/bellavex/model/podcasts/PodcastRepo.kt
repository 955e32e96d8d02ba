package com.bellavex.model.podcasts

import androidx.lifecycle.MutableLiveData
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
 * The latest podcast episodes, from the latest-podcasts feed.
 */
object PodcastRepo : CommunicorpHeader() {

    var feed: PodcastsFeed? = null
        private set

    val podcastItems: MutableLiveData<List<PodcastItem>?> = MutableLiveData()

    /**
     * With no URL the feed is never created. A failed load keeps the last good list.
     */
    fun init() {
        SdkUtils.logFine(this, "init()")
        val url: String? = Api.getPodcastsLatestFeedUrl()
        if (url == null || url.isEmpty()) return
        SdkUtils.logFine(this, "url: $url")

        headerBuilder = RequestHeaders(contentType = "application/json")
        val request = FeedRequest("PodcastFeed", url, headerBuilder = headerBuilder)
        feed = PodcastsFeed(FeedConfig(loader = HttpFeedLoader(request)), onRequest)

        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription()?.consumeEach { result ->
                if (result.success == true) {
                    SdkUtils.logFine(this, "Podcast feed refreshed successfully")
                    podcastItems.value = result.data
                } else {
                    val error = result.error
                    if (error != null) SdkUtils.logWarning(error, error, "Problem loading podcast feed")
                    else SdkUtils.logTrace(this, "Problem loading podcast feed")
                }
            }
        }
    }

    fun clearDown() {
        feed?.stopFeed()
    }
}
