/*
 * Holds a live list of the user's likes from a configured URL and answers whether a station,
 * stream or podcast is liked. init builds a JSON HTTP feed and subscribes to it on the main
 * thread, replacing likeItems on each success; startLikeFeed stops the old feed, rebuilds it
 * through init and then starts it through a multiFeed. getLike and isLiked read only the latest
 * loaded list.
 */
package com.bellavex.model.like

import androidx.lifecycle.MutableLiveData
import logging.DebugManager as SdkUtils
import com.bellavex.model.BaseItem
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.feed.multiFeed
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch

object LikeRepo : CommunicorpHeader() {

    var likeItems = MutableLiveData<ArrayList<LikeItem>>()
    var feed: LikeFeed? = null
        private set

    fun init() {
        SdkUtils.logFine(this, "init()")
        val BASE_URL = Api.getLikeUrl()
        // With no URL configured, nothing is built and feed keeps whatever value it already had.
        if (BASE_URL.isNullOrEmpty()) {
            return
        } else {
            SdkUtils.logFine(this, "url: $BASE_URL")
        }


        headerBuilder = RequestHeaders(contentType = "application/json")

        val feedRequest = FeedRequest(
                url = BASE_URL,
                feedName = "LikeFeed",
                headerBuilder = headerBuilder)

        val bellavexLikeFeedLoader = HttpFeedLoader(feedRequest)
        feed = LikeFeed(FeedConfig(loader = bellavexLikeFeedLoader), onRequest)

        // The main dispatcher is needed because setValue on LiveData must run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val likeFeed = feed ?: return@launch
            val subscription = likeFeed.openSubscription() ?: return@launch
            subscription.consume {
                for (like in subscription) {
                    // A success replaces the whole list; a failure only logs, so the last good
                    // list stays in place.
                    if (like.success == true) {
                        SdkUtils.logFine(this@launch, "Like feed refreshed successfully")
                        likeItems.setValue(like.data)
                    } else {
                        like.error?.let {
                            SdkUtils.logWarning(it, it, "Problem loading Like feed")
                        } ?: run {
                            SdkUtils.logTrace(this@launch, "Problem loading Like feed")
                        }
                    }
                }
            }
        }
    }

    fun clearDown() {
        stopLikeFeed()
    }

    fun startLikeFeed() {
        stopLikeFeed()
        init()

        CoroutineScope(Dispatchers.Main).launch {
            val multiFeed = multiFeed(this, arrayListOf<Feed<*>?>(feed))
            multiFeed.resultChannel.start()
        }
    }

    fun stopLikeFeed() {
        feed?.stopFeed()
    }

    fun isLiked(baseItem: BaseItem?): Boolean {
        val like = getLike(baseItem)
        return like != null
    }

    fun getLike(baseItem: BaseItem?): LikeItem? {
        // Stations are matched through their stream when StreamRepo has one, otherwise as
        // themselves.
        val item = if (baseItem is StationItem) {
            StreamRepo.getStationStream(baseItem.id) ?: baseItem
        } else {
            baseItem
        }

        val type = when (item) {
            is StreamItem -> "stream"
            is PodcastItem -> "podcast"
            else -> ""
        }

        return item?.let {
            // Both id and type must agree, e.g. a PodcastItem with id 42 matches only a like with
            // itemId 42 and type podcast; with no list loaded yet the result is null.
            likeItems.value?.find { likeItem ->
                likeItem?.itemId == it.id?.toInt() && likeItem?.type == type
            }
        }
    }
}
