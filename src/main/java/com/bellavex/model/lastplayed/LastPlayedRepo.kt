/*
 * Keeps a single last-played feed and turns its successful results into a LiveData list for the
 * UI. startLastPlayedFeed stops the current feed, rebuilds it through init, then starts a combined
 * result channel over it. init returns early when no URL is configured, so feed keeps whatever it
 * held before. Each init call launches one more Main-thread collector.
 */
package com.bellavex.model.lastplayed

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.BaseItem
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.mixed.MixedFeed
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.feed.combine
import feedcore.FeedConfig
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

object LastPlayedRepo : CommunicorpHeader() {

    var feed: MixedFeed? = null
        private set

    /**
     * Holds the last list a successful result delivered; failed results leave it unchanged.
     */
    var data: u<List<BaseItem>> = u()

    fun clearDown() {
        stopLastPlayedFeed()
    }

    fun init() {
        logFine("init()")

        val path = Api.getLastPlayedUrl()
        // With no URL nothing is built or collected, and the old feed reference stays in place.
        if (path == null || path.isEmpty()) {
            return
        }
        logFine("url: $path")
        // A fresh header builder each init, shared between the request and the inherited header
        // state.
        headerBuilder = RequestHeaders()
        val request = FeedRequest(
            feedName = "LastPlayedFeed",
            url = path,
            headerBuilder = headerBuilder
        )
        feed = MixedFeed(
            config = FeedConfig(
                loader = HttpFeedLoader(
                    request
                )
            ),
            onRequest = onRequest
        )
        feed?.debug = true
        // Publishes every successful feed result to the observers of data
        CoroutineScope(Dispatchers.Main).launch {
            // consumeEach keeps this coroutine alive until the subscription channel closes.
            feed?.openSubscription()?.consumeEach { result ->
                if (result.success == true) {
                    logFine("Last played feed refreshed successfully")
                    // setValue must run on the main thread, which the Main dispatcher provides.
                    data.setValue(result.data)
                } else {
                    result.error?.let { e ->
                        e.logWarning(e, "Problem loading last played feed")
                    } ?: run {
                        logTrace("Problem loading last played feed")
                    }
                }
            }
        }
    }

    fun startLastPlayedFeed() {
        // The old feed is stopped before init replaces the reference, so it is not left running
        // unreachable.
        stopLastPlayedFeed()
        init()
        CoroutineScope(Dispatchers.Main).launch {
            // Passes the one feed, possibly null, to combine as a one-element list.
            val feedChannelWrapper = combine(arrayListOf<Feed<*>?>(feed))
            feedChannelWrapper.resultChannel.start()
        }
    }

    fun stopLastPlayedFeed() {
        feed?.stopFeed()
    }
}
