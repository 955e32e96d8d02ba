/*
 * Works like the podcast repository but per station: init builds a JSON HTTP stack feed for one
 * station id, and a main-thread coroutine pushes each successful result into stationStack.
 * startStationStackFeed switches stations: it stops the current feed, sets stationStack to null,
 * runs init for the new id and then wraps the new feed in MultiFeedChannels on the main
 * dispatcher. clearDown only stops the feed.
 */
package com.bellavex.model.stacks.station

import androidx.lifecycle.MutableLiveData as u
import logging.DebugManager as SdkUtils
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.stacks.StackDataItem
import com.bellavex.model.stacks.StackFeed
import com.renvolia.framework.feed.MultiFeedChannels
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Handles sourcing and updating data for the Station data stack
 */
object StationStackRepo : CommunicorpHeader() {

    /**
     * Feed that provides Stack data for a station
     */
    var feed: StackFeed? = null
        private set

    /**
     * Set up the feed for watching stack data for a station
     */
    fun init(stationId: Int?) {
        SdkUtils.logFine(this, "init()")
        val url = Api.getStationStackFeedUrl(stationId)
        // A null or empty URL returns early, so feed keeps pointing at the previous feed.
        if (url.isNullOrEmpty()) return

        SdkUtils.logFine(this, "url: $url")

        headerBuilder = RequestHeaders(contentType = "application/json")

        val request = FeedRequest(
            feedName = "StationStackFeed",
            url = url,
            headerBuilder = headerBuilder
        )
        feed = StackFeed(
            FeedConfig(
                loader = HttpFeedLoader(request)
            ),
            onRequest
        )

        // This runs on Main because setValue on stationStack must be called on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            feed?.let {
                val receiveChannel = it.openSubscription()
                // The inner it is each feed result, and this is the coroutine scope, which is what
                // the log calls here pass. A success of null or false goes to the error branch.
                receiveChannel?.consumeEach { it ->
                    if (it.success == true) {
                        SdkUtils.logFine(this, "StationStack feed refreshed successfully")
                        stationStack.setValue(it.data)
                    } else {
                        val error = it.error
                        if (error != null) {
                            SdkUtils.logWarning(
                                error,
                                error,
                                "Problem loading station stack feed"
                            )
                        } else {
                            SdkUtils.logTrace(this, "Problem loading station stack feed")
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
        stopStationStackFeed()
    }

    //////////////////////////////////////////////
    // Data
    //////////////////////////////////////////////
    /**
     * Data set for the station
     */
    var stationStack: u<StackDataItem?> = u()

    //////////////////////////////////////////////
    // Feed Control
    //////////////////////////////////////////////
    /**
     * Start the feed
     */
    fun startStationStackFeed(stationId: Int?) {
        // The old feed is stopped before init replaces the feed reference, because after that it
        // can no longer be reached through feed.
        stopStationStackFeed()

        // Clear down existing data
        stationStack.setValue(null)

        // init must run before the list below is built, because arrayListOf(feed) captures
        // whatever feed holds at that moment. If init returned early, that is the previous feed or
        // null.
        init(stationId)
        CoroutineScope(Dispatchers.Main).launch {
            // Set up the multi feed
            MultiFeedChannels.create(
                this,
                arrayListOf(feed)
            ).resultChannel.q()
        }
    }

    /**
     * Close the feed
     */
    fun stopStationStackFeed() {
        feed?.stopFeed()
    }
}
