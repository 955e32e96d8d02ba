/*
 * Builds one HTTP JSON stack feed from the podcasts feed URL and copies each successful result
 * into the podcastStack LiveData, logging failures instead. init must run first: it creates the
 * feed, then a main-thread coroutine subscribes to it and consumes results until the channel ends.
 * clearDown and stopPodcastStackFeed only stop the current feed, so the last value published to
 * podcastStack stays in place.
 */
package com.bellavex.model.stacks.podcast

import androidx.lifecycle.MutableLiveData as u
import logging.DebugManager as SdkUtils
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.stacks.StackDataItem
import com.bellavex.model.stacks.StackFeed
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Handles sourcing and updating data for the Podcast data stack
 */
object PodcastStackRepo : CommunicorpHeader() {

    /**
     * Feed that provides Stack data for a podcast
     */
    var feed: StackFeed? = null
        private set

    /**
     * Set up the feed for watching stack data for a podcast
     */
    fun init() {
        SdkUtils.logFine(this, "init()")
        val url = Api.getPodcastsStacksFeedUrl()
        // A null or empty URL returns before anything changes, so any earlier feed stays in place.
        if (url.isNullOrEmpty()) return

        SdkUtils.logFine(this, "url: $url")

        // The headers are stored in the headerBuilder field first, and that same instance is then
        // passed to the request.
        headerBuilder = RequestHeaders(contentType = "application/json")

        val request = FeedRequest(
            feedName = "PodcastStackFeed",
            url = url,
            headerBuilder = headerBuilder
        )
        feed = StackFeed(
            FeedConfig(
                loader = HttpFeedLoader(request)
            ),
            onRequest
        )

        // This runs on the main dispatcher because setValue on LiveData must be called on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            feed?.let {
                val receiveChannel = it.openSubscription()
                // The inner it is each feed result, not the feed. Inside this lambda, this is the
                // coroutine scope, so the log calls here pass the scope rather than the
                // repository. A success of null or false goes to the failure branch.
                receiveChannel?.consumeEach { it ->
                    if (it.success == true) {
                        SdkUtils.logFine(this, "PodcastStack feed refreshed successfully")
                        podcastStack.setValue(it.data)
                    } else {
                        val error = it.error
                        // A failure that carries an error is logged as a warning, and one without
                        // an error is logged only at trace level.
                        if (error != null) {
                            SdkUtils.logWarning(
                                error,
                                error,
                                "Problem loading podcast stack feed"
                            )
                        } else {
                            SdkUtils.logTrace(this, "Problem loading podcast stack feed")
                        }
                    }
                }
            }
        }
    }

    /**
     * Clear down the repository
     */
    fun clearDown() {
        stopPodcastStackFeed()
    }

    //////////////////////////////////////////////
    // Data
    //////////////////////////////////////////////
    /**
     * Data set for the podcast
     */
    var podcastStack: u<StackDataItem?> = u()

    //////////////////////////////////////////////
    // Feed Control
    //////////////////////////////////////////////

    /**
     * Close the feed
     */
    fun stopPodcastStackFeed() {
        feed?.stopFeed()
    }
}
