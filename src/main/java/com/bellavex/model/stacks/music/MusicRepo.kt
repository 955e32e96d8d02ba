package com.bellavex.model.stacks.music

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.stacks.StackDataItem
import com.bellavex.model.stacks.StackFeed
import logging.DebugManager as SdkUtils
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

object MusicRepo : CommunicorpHeader() {

    var feed: StackFeed? = null
        private set
    var musicStack: u<StackDataItem> = u()

    fun clearDown() {
        stopMusicFeed()
    }

    fun init() {
        SdkUtils.logFine(this, "init()")

        val url = Api.getMusicStacksFeedUrl()

        // A null or empty URL leaves feed null and starts no subscription, so stopMusicFeed has
        // nothing to stop.
        if (!url.isNullOrEmpty()) {
            SdkUtils.logFine(this, "url: $url")

            headerBuilder = RequestHeaders(null, null, "application/json")
            val config = FeedConfig(
                loader = HttpFeedLoader(
                    FeedRequest("MusicFeed",url, headerBuilder = headerBuilder)
                )
            )
            feed = StackFeed(config, onRequest)

            CoroutineScope(Dispatchers.Main).launch {
                // consumeEach suspends until the subscription channel closes and cancels the
                // channel if the loop fails, so this coroutine lives as long as the feed.
                feed?.openSubscription()?.consumeEach { result ->
                    val error = result.error
                    when {
                        // Only an explicit true publishes data; a null or false success falls
                        // through to the error branches.
                        result.success == true -> {
                            SdkUtils.logFine(this, "Music feed refreshed successfully")
                            musicStack.setValue(result.data)
                        }

                        error != null -> {
                            SdkUtils.logWarning(error, error, "Problem loading music feed")
                        }

                        else -> {
                            SdkUtils.logTrace(this, "Problem loading music feed")
                        }
                    }
                }
            }
        }

    }
    fun stopMusicFeed() {

        // Safe to call before init or after an empty URL, since feed is then null.
        feed?.stopFeed()
    }
}
