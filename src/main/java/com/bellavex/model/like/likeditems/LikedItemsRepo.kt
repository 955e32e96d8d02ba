/*
 * Keeps the user's liked items as three observable lists and answers whether a given item is
 * liked. init builds a MixedFeed from the like URL and starts a main-thread coroutine that
 * consumes its subscription, splits each successful result into listen_back podcasts, other
 * podcasts, and stations or streams, and posts each list. startLikedItemFeed stops any running
 * feed, rebuilds it through init, then starts collection. getLike does not read these lists but
 * searches LikeRepo.likeItems.
 */
package com.bellavex.model.like.likeditems

import androidx.lifecycle.MutableLiveData

import com.bellavex.model.BaseItem
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.like.LikeItem
import com.bellavex.model.like.LikeRepo
import com.bellavex.model.mixed.MixedFeed
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamItem
import com.renvolia.framework.feed.CollectFeeds
import com.renvolia.framework.feed.Feed

import logging.DebugManager as SdkUtils

import feedcore.FeedConfig
import feedcore.FeedResult

import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

object LikedItemsRepo: CommunicorpHeader() {

    /**
     * Assigned only in init when the like URL is non-empty, so it stays null until then and is
     * replaced on each later init.
     */
    var feed: MixedFeed? = null
        private set

    var episodes = MutableLiveData<List<BaseItem>>()
    var stations = MutableLiveData<List<BaseItem>>()
    var pelnefen = MutableLiveData<List<BaseItem>>()

    fun clearDown() {
        stopLikedItemsFeed()
    }

    /**
     * Returns the first LikeRepo entry whose itemId string equals the item's id string and whose
     * type matches ignoring case. For any other BaseItem the type stays empty, so only entries
     * with an empty type match.
     */
    fun getLike(baseItem: BaseItem?): LikeItem? {
        var type = ""
        var item = baseItem
        if (item is PodcastItem) {
            // A podcast with a null type is matched as "podcast"; a listen_back podcast keeps its
            // own type.
            type = item.type ?: "podcast"
        } else if (item is StreamItem) {
            // Streams are liked through the station they belong to
            val id = item.stationId.toString()
            // If the lookup gives null, item becomes null and the method returns null.
            item = StationRepo.getStation(id)
            type = "station"
        } else if (item is StationItem) {
            type = "station"
        }

        if (item != null) {
            // Null before LikeRepo has a value, in which case nothing matches.
            val list = LikeRepo.likeItems.value
            if (list != null) {
                for (appListsItem in list) {
                    // Comparing strings lets ids of different types match, e.g. Int 42 and String
                    // "42".
                    if (appListsItem?.itemId?.toString() == item.id.toString() &&
                        appListsItem?.type?.lowercase() == type.lowercase()
                    ) {
                        return appListsItem
                    }
                }
            }
        }
        return null
    }

    fun init() {
        SdkUtils.logFine(this, "init()")

        val url = Api.getLikeUrl()
        if (!url.isNullOrEmpty()) {
            SdkUtils.logFine(this, "url: $url")
            // Rebuilt on every init before being handed to the request.
            headerBuilder = RequestHeaders(contentType = "application/json")
            val feedRequest: FeedRequest =
                FeedRequest("LikedItemFeed", url, headerBuilder)
            feed = MixedFeed(FeedConfig(HttpFeedLoader(feedRequest)), onRequest)
            CoroutineScope(Dispatchers.Main).launch {
                // Read once into a local so the null check and the subscription use the same
                // instance.
                val consumeFeed: MixedFeed? = feed
                consumeFeed?.openSubscription()?.also { featured ->
                    featured.consumeEach { event ->
                        val result: FeedResult<List<BaseItem>> = event
                        if (result.success == true) {
                            SdkUtils.logFine(this, "Liked Item feed refreshed successfully")

                            val audioItems: ArrayList<BaseItem> = ArrayList()
                            val podcastItems: ArrayList<BaseItem> = ArrayList()
                            val stationItems: ArrayList<BaseItem> = ArrayList()
                            // Null data still posts three empty lists below, clearing earlier
                            // values.
                            result.data.also { items ->
                                if (items != null) {
                                    for (item in items) {
                                        if (item is PodcastItem) {
                                            // Unlike getLike, this match is case-sensitive. Each
                                            // PodcastItem goes to exactly one of pelnefen or
                                            // episodes.
                                            if (item.type == "listen_back") {
                                                audioItems.add(item)
                                            } else {
                                                podcastItems.add(item)
                                            }
                                        }
                                        // Streams are kept as they are here, unlike getLike, which
                                        // maps them to their station.
                                        if (item is StationItem || item is StreamItem) {
                                            stationItems.add(item)
                                        }
                                    }
                                }
                            }
                            pelnefen.postValue(audioItems)
                            episodes.postValue(podcastItems)
                            stations.postValue(stationItems)
                        } else {
                            // Logs a warning with the throwable when there is one, otherwise a
                            // trace; the lists keep their previous values.
                            val e = result.error
                            if (e != null) {
                                SdkUtils.logWarning(e, e, "Problem loading liked Item feed")
                            } else {
                                SdkUtils.logTrace(this, "Problem loading liked Item feed")
                            }
                        }
                    }
                }
            }
        }
    }

    fun isLiked(baseItem: BaseItem?): Boolean {
        return getLike(baseItem) != null
    }

    fun startLikedItemFeed() {
        // The old feed must be stopped before init replaces the property, or it keeps running with
        // no reference left to stop it.
        stopLikedItemsFeed()
        init()
        CoroutineScope(Dispatchers.Main).launch {
            // If init found no URL, feed is left as it was, which is null on first use.
            CollectFeeds(this, arrayListOf<Feed<*>?>(feed)).resultChannel.start()
        }
    }

    fun stopLikedItemsFeed() {
        // Does nothing before the first successful init.
        feed?.stopFeed()
    }
}
