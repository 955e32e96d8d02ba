/*
 * Keeps one app-wide liked-because feed and publishes its items through a LiveData.
 * startLikedBecauseFeed stops any running feed, then init builds a new MixedFeed from the API URL
 * and launches a main-thread coroutine that copies each successful result into data. The feed is
 * then started through a multi-feed channel. clearDown and stopLikedBecauseFeed only stop the
 * current feed, so data keeps its last items.
 */
package com.bellavex.model.like.likedbecause

import androidx.lifecycle.MutableLiveData as u
import logging.DebugManager as SdkUtils
import com.bellavex.model.BaseItem
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.mixed.MixedFeed
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.feed.createMultiFeedChannel
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * liked because repository
 */
object LikedBecauseRepo : CommunicorpHeader() {

    /**
     * feed
     */
    var feed: MixedFeed? = null
        private set

    /**
     * Holds the last successfully loaded items; failed results leave it unchanged.
     */
    var data = u<List<BaseItem>>()

    fun clearDown() {
        stopLikedBecauseFeed()
    }

    /**
     * init
     */
    fun init() {
        SdkUtils.logFine(this, "init()")
        // If the URL is null or empty, init returns without building a feed, so feed keeps
        // whatever it held before.
        Api.getLikedBecauseUrl()?.let { url ->
            if (url.isEmpty()) return
            SdkUtils.logFine(this, "url: $url")
            // header
            headerBuilder = RequestHeaders()
            // feed loader
            val requestBuilder = FeedRequest("LikedBecauseFeed", url, headerBuilder = headerBuilder)
            // config
            val config = FeedConfig(loader = HttpFeedLoader(requestBuilder))
            // create feed
            this.feed = MixedFeed(config = config, onRequest = onRequest)
            // relay every feed result to data
            CoroutineScope(Dispatchers.Main).launch {
                // LiveData.setValue must run on the main thread, hence Dispatchers.Main; each init
                // call opens its own subscription on the newly built feed.
                feed?.openSubscription()?.consumeEach { feedResult ->
                    if (feedResult.success == true) {
                        SdkUtils.logFine(this, "Liked because feed refreshed successfully")
                        data.setValue(feedResult.data)
                    } else if (feedResult.error != null) {
                        // Reached only when success is not true and error is non-null.
                        SdkUtils.logWarning(feedResult.error, feedResult.error!!, "Problem loading liked because feed")
                    } else {
                        SdkUtils.logTrace(this, "Problem loading liked because feed")
                    }
                }
            }
        }
    }

    /**
     * start liked because feed
     */
    fun startLikedBecauseFeed() {
        // stop previous feed
        stopLikedBecauseFeed()
        // init
        init()
        // load feeds
        CoroutineScope(Dispatchers.Main).launch {
            // feed may still be null here if init found no URL.
            val feeds = arrayListOf<Feed<*>?>(feed)
            createMultiFeedChannel(this, feeds).resultChannel.start()
        }
    }

    /**
     * stop liked because feed
     */
    fun stopLikedBecauseFeed() {
        // Does nothing until init has built a feed, since feed starts null.
        feed?.stopFeed()
    }

}
