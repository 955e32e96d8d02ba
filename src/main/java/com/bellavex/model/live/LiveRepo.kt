/*
 * A singleton that builds the live feed from the API's configured URL with a refresh interval of
 * 10000 and publishes items through a LiveData. init must run before startLiveFeed. If there is no
 * URL, feed stays null and both start and stop do nothing. Results are collected on the main
 * dispatcher, and failures are logged without touching the held value.
 */
package com.bellavex.model.live

import androidx.lifecycle.MutableLiveData as u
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
import logging.logFine
import logging.logTrace
import logging.logWarning

/**
 * The live repository
 *
 */
object LiveRepo : CommunicorpHeader() {

    var liveItem = u<LiveItem>()
    private var feed: LiveFeed? = null

    fun clearDown() {
        stopLiveFeed()
    }

    fun init() {
        logFine("init()")
        val liveFeedUrl = Api.getLiveFeedUrl()
        if (liveFeedUrl.isNullOrEmpty()) return
        logFine("url: $liveFeedUrl")
        headerBuilder = RequestHeaders(contentType = "application/json")
        feed = LiveFeed(
            FeedConfig(
                refreshInterval = 10000L,
                loader = HttpFeedLoader(
                    FeedRequest(
                        feedName = "LiveFeed",
                        headerBuilder = headerBuilder,
                        url = liveFeedUrl
                    )
                )
            ),
            onRequest = onRequest
        )
    }

    fun startLiveFeed() {
        logFine("startLiveFeed()")

        CoroutineScope(Dispatchers.Main).launch {
            // A feed that is already running is stopped before this coroutine starts it again.
            if (feed?.isRunning == true) stopLiveFeed()
            feed?.startFeedAsync(this)?.consumeEach {
                if (it.success == true) {
                    // While nothing is held, any successful result is set, even a null one. After
                    // that, a null result is ignored and an equal item is not set again, so
                    // observers only see changed data.
                    liveItem.getValue().let { oldItem ->
                        if (oldItem == null || (it.data != null && it.data != oldItem)) liveItem.setValue(it.data)
                    }
                } else {
                    it.error?.let { error ->
                        error.logWarning(error, "Problem loading live feed")
                    } ?: logTrace("Problem loading live feed")
                    logTrace("Problem loading live feed")
                }
            }
        }
    }

    fun stopLiveFeed() {
        logFine("stopLiveFeed()")
        feed?.stopFeed()
    }

}
