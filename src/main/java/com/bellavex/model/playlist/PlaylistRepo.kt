/*
 * Holds one playlist feed and publishes its successful results to the playlist LiveData. init
 * builds a new HTTP feed for a URL and launches a main-thread coroutine that consumes the feed's
 * subscription channel. startPlaylistStackFeed stops any current feed, calls init, then passes the
 * feed to a multi-feed result wrapper. The feed reference and the LiveData are state shared by
 * every caller of this object.
 */
package com.bellavex.model.playlist

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.CommunicorpHeader
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.feed.multiFeedResultChannelWrapper
import logging.DebugManager as SdkUtils
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

object PlaylistRepo : CommunicorpHeader() {

    var feed: PlaylistFeed? = null
        private set
    var playlist = u<List<PlaylistItem>>()

    fun clearDown() {
        stopPlaylistStackFeed()
    }

    fun init(_url: String?) {
        SdkUtils.logFine(this, "init()")
        // A null or empty URL returns here without building a feed or launching a collector, so
        // the previous feed stays in the field.
        val url = _url ?: return
        if (url.isEmpty()) return
        SdkUtils.logFine(this, "url: $url")
        headerBuilder = RequestHeaders()
        val request = FeedRequest("PlaylistFeed", url, headerBuilder = headerBuilder)
        feed = PlaylistFeed(
            feedConfig =
            FeedConfig(
                loader = HttpFeedLoader(request),
            ),
            onRequest = onRequest
        )

        // Collection runs on the main dispatcher, which the setValue call below requires, and it
        // lasts until the channel closes.
        CoroutineScope(Dispatchers.Main).launch {
            feed?.let { feed ->
                feed.openSubscription()?.let { feedResultChannel ->
                    feedResultChannel.consumeEach { result ->
                        if (result.success == true) {
                            SdkUtils.logFine(this, "Playlist feed refreshed successfully")
                            (playlist as u<Any?>).setValue(result.data)
                        } else {
                            result.error?.let { error ->
                                SdkUtils.logWarning(error, error, "Problem loading Playlist feed")
                            } ?: SdkUtils.logTrace(this, "Problem loading Playlist feed")
                        }
                    }
                }
            }
        }
    }

    fun startPlaylistStackFeed(_url: String?) {
        // Stopping first keeps the old feed from running on after init replaces the reference to
        // it.
        stopPlaylistStackFeed()
        init(_url)
        CoroutineScope(Dispatchers.Main).launch {
            multiFeedResultChannelWrapper(
                arrayListOf<Feed<*>?>(feed)
            ).resultChannel.q()
        }
    }

    fun stopPlaylistStackFeed() {
        feed?.stopFeed()
    }
}
