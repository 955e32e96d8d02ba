/*
 * Toggles whether the server records a like for a podcast, station or stream, and reports the
 * outcome through an optional callback: true when a like was created, false when one was removed,
 * null when no request was made or the request failed. likeUnlike picks the direction from the
 * locally held liked-items state and starts the request. The request runs in a coroutine on the
 * main dispatcher. Each successful response restarts the like feeds, so that state, and isLiked,
 * follow the server.
 */
package com.bellavex.model.like

import java.util.function.Consumer
import com.bellavex.model.BaseItem
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.api.Api
import com.bellavex.model.like.likeditems.LikedItemsRepo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamItem
import com.renvolia.framework.base.feed.HttpMethod
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.logDebug
import logging.logFine
import logging.logTrace
import org.json.JSONObject

object LikeManager {
    /**
     * Restarts both feeds that back isLiked and the liked-items list; the two success paths call
     * it after the callback has run.
     */
    internal fun refreshLikeStacks() {
        LikeRepo.startLikeFeed()
        LikedItemsRepo.startLikedItemFeed()
    }

    private fun sendDeleteLike(
        item: BaseItem,
        callback: Consumer<Boolean?>?
    ) {
        logDebug(this,"removeLike(${item.id})")

        // The URL stays empty when LikedItemsRepo has no like record for the item, because the
        // record's id is the last path segment of the DELETE target.
        var url = ""
        val like = LikedItemsRepo.getLike(item)
        like?.let {
            url = "${Api.getLikeUrl()}/${like.id}"
        }

        // With no like record there is nothing to delete, so the callback gets null at once and no
        // request is sent.
        if (url.isEmpty()) {
            callback?.accept(null)
            return
        }

        // The callback runs once for each result the feed emits, on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            val header = CommunicorpHeader()
            SendLikeFeed(
                feedConfig = FeedConfig(
                    loader = HttpFeedLoader(
                        FeedRequest(
                            feedName = "LikeFeed",
                            url = url,
                            headerBuilder = header.headerBuilder,
                            method = HttpMethod.DELETE
                        )
                    )
                ),
                onRequest = header.onRequest,
            ).startFeedAsync(this).consumeEach {
                // success is nullable, and a null value is handled as a failure.
                if (it.success == true) {
                    logFine(this, "LikeFeed loaded successfully")
                    callback?.accept(false)
                    refreshLikeStacks()
                } else {
                    val error = it.error
                    if (error != null) {
                        logTrace(error, "Problem loading LikeFeed")
                        callback?.accept(null)
                    } else {
                        logTrace(this, "Problem loading LikeFeed")
                        callback?.accept(null)
                    }
                }
            }
        }
    }

    /**
     * The POST body holds content_id and content_type; items other than podcasts, streams and
     * stations are sent with an empty content_type.
     */
    private fun sendLike(
        item: BaseItem?,
        callback: Consumer<Boolean?>?
    ) {
        var item = item
        val type: String = if (item is PodcastItem) {
            "podcast"
        } else if (item is StreamItem) {
            // A stream is liked through the station it belongs to
            val streamItem = item
            val stationId = streamItem.stationId
            // The station id is turned into a string for the lookup; if no station is found, item
            // becomes null and the body carries a null content_id.
            val station = StationRepo.getStation("$stationId")
            item = station
            "station"
        } else if (item is StationItem) {
            "station"
        } else ""

        logDebug(this, "sendLike($type, ${item?.id})")

        val contentId = item?.id
        val contentType = type

        // A missing or empty like endpoint ends the call with a null callback and no request.
        val likeUrl = Api.getLikeUrl()
        if (likeUrl.isNullOrEmpty()) {
            callback?.accept(null)
            return
        }

        val infoObject = JSONObject()
        // The catch covers JSONObject.put and the coroutine launch only; an exception thrown later
        // inside the launched coroutine does not reach it.
        try {
            infoObject.put("content_id", contentId)
            infoObject.put("content_type", contentType)

            logDebug(this,"infoObject " + infoObject.toString(2))

            CoroutineScope(Dispatchers.Main).launch {
                val header = CommunicorpHeader()
                SendLikeFeed(
                    feedConfig = FeedConfig(
                        loader = HttpFeedLoader(
                            FeedRequest(
                                feedName = "LikeFeed",
                                url = likeUrl,
                                headerBuilder = header.headerBuilder,
                                method = HttpMethod.POST,
                                postBody = infoObject.toString()
                            )
                        )
                    ),
                    onRequest = header.onRequest,
                ).startFeedAsync(this).consumeEach {
                    // This is the like-created case, so the callback gets true, where the delete
                    // path passes false.
                    if (it.success == true) {
                        logFine(
                            this,
                            "LikeFeed loaded successfully"
                        )
                        callback?.accept(true)
                        refreshLikeStacks()
                    } else {
                        val error = it.error
                        if (error != null) {
                            logTrace(
                                error,
                                "Problem loading LikeFeed"
                            )
                            callback?.accept(null)
                        } else {
                            logTrace(
                                this,
                                "Problem loading LikeFeed"
                            )
                            callback?.accept(null)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logTrace(this, "Exception: " + e.message)
            e.printStackTrace()
            callback?.accept(null)
        }
    }


    /**
     * The result comes only from LikedItemsRepo, so it can be stale until the refresh started
     * after a successful request has finished.
     */
    fun isLiked(baseItem: BaseItem?): Boolean {
        return LikedItemsRepo.isLiked(baseItem)
    }

    /**
     * For example, an item already in LikedItemsRepo gets a DELETE and its callback receives false
     * on success. An item not in it gets a POST and its callback receives true.
     */
    fun likeUnlike(baseItem: BaseItem, callback: Consumer<Boolean?>?) {
        if (isLiked(baseItem)) {
            sendDeleteLike(baseItem, callback)
            // The analytics event is sent right after the request is started, before any response,
            // so a request that later fails is still counted.
            BellaVexAnalytics.sendLikeContent(false, baseItem)
        }
        else {
            sendLike(baseItem, callback)
            BellaVexAnalytics.sendLikeContent(true, baseItem)
        }
    }
}
