/*
 * Keeps an app-wide podcast queue that is loaded from a server feed and posted back as JSON after
 * each edit. Edits through add, remove, removeSelected and swap go through updateQueueInPlaylist.
 * That method splices the queue into playlist right after the on-demand item now playing, hands
 * the result to Player and then posts the queue. init registers this object as a player listener
 * and starts the feed; clearDown undoes both. When the player moves to a podcast, that podcast is
 * taken off the queue and queuePageItems, the rows of the queue screen, are rebuilt.
 */
package com.bellavex.model.queue

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.BaseItem
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.api.Api
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.strings.StringRepo
import com.bellavex.model.triton.TritonOnDemand
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.player.Player
import logging.logDebug
import logging.logFine
import logging.logTrace
import logging.logWarning
import feedcore.FeedConfig
import ie.communicorp.bellavex.R
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import media.MediaSource2
import media.PlayerEventListener2 as PlayerEventListener
import media.StreamService
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

object QueueManager: CommunicorpHeader(), PlayerEventListener {
    val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
    /**
     * Set only by init; it stays null, and clearDown does nothing to it, until init finds a queue
     * URL.
     */
    var feed: QueueFeed? = null
        private set

    /**
     * List order is what postQueue sends as each item's "order" and what gets spliced into
     * playlist.
     */
    val queue = ArrayList<PodcastItem>()
    /**
     * Built by addPlaylist from a list of episodes, then kept in step with queue by
     * updateQueueInPlaylist.
     */
    val playlist = ArrayList<StreamService>()

    var queuePageItems = u<List<BaseItem>>()

    val items get() = queue

    /**
     * Sends nothing, without logging why, when the URL, the auth token or the JSON is null; the
     * request goes out asynchronously through sendRequest.
     */
    private fun post(url: String?, jsonObj: JSONObject?) {
        logDebug(this,"post()")
        if (url != null) {
            val token = Api.getAuthorizationToken()
            if (token != null) {
                logFine(token, "token: Bearer ***")
                if (jsonObj != null) {
                    logDebug(token, "url: $url")
                    logDebug(token, "json: $jsonObj")
                    val body = jsonObj.toString().toRequestBody(JSON)
                    val request = Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer $token")
                        .addHeader("Content-Type", "application/json")
                        .post(body)
                        .build()
                    sendRequest(request)
                }
            }
        }
    }

    /**
     * For queue [A, B] the body is {"payload":
     * "[{\"order\":0,\"content_type\":\"podcast\",\"content_id\":A.id}, …]"}; the array is sent as
     * a string, not as nested JSON. An empty queue posts "[]", so clearing the queue also reaches
     * the server.
     */
    private fun postQueue() {
        val url = Api.getQueueUrl()
        if (url != null && url.isNotEmpty()) {

            val queueArray = JSONArray()
            for (i in queue.indices) {
                val obj = JSONObject()
                obj.put("order", i)
                obj.put("content_type", "podcast")
                obj.put("content_id", queue[i].id)
                queueArray.put(obj)
            }
            val infoObject = JSONObject()
            try {
                infoObject.put("payload", queueArray.toString())
                logDebug(this, "infoObject ${infoObject.toString(2)}")
                post(url, infoObject)
            } catch (e: Exception) {
                logTrace(this,"Exception: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    // add podcast to queue
    fun add(podcast: PodcastItem): Boolean {
        logDebug(this, "add(${podcast.theTitle})")
        var isAdded = false
        // Duplicates are judged by the items' equals; on a duplicate it returns false and nothing
        // is posted or sent to analytics.
        if (!queue.contains(podcast)) {
            queue.add(podcast)
            updateQueueInPlaylist()
            val event = Analytics.createEvent(BellaVexAnalytics.Event.ADD_TO_QUEUE, null)
            BellaVexAnalytics.addPodcastValuesForEvent(event, podcast)
            Analytics.sendEvent(event)
            isAdded = true
        }
        return isAdded
    }

    // this creates the playlist containing the podcasts and the queue
    fun addPlaylist(podcastItems: List<PodcastItem>, index: Int, demand: TritonOnDemand? = null) {
        logDebug(this, "addPlaylist(${podcastItems.size}, $index)")

        playlist.clear()

        for (i in podcastItems.indices) {
            val item = podcastItems[i]

            logDebug(this, "  + Playlist item [${item.theTitle}]")
            playlist.add(item)

            // the current playlist item has been reached, so add queue items here
            if (index == i) {
                for (q in queue) {
                    if (q != null) {
                        logDebug(this, "  + Queue item [${q.theTitle}")
                        playlist.add(q)
                    }
                }
            }
        }
    }

    /**
     * The feed reference is kept after stopping, so a later init replaces it with a new feed.
     */
    fun clearDown() {
        Player.removeStateListener(this)
        feed?.stopFeed()
    }

    operator fun contains(podcast: PodcastItem): Boolean {
        return queue.contains(podcast)
    }

    // initialise the queue
    fun init() {
        // Registered before the URL check, so played podcasts still leave the queue even when
        // there is no queue URL.
        Player.addStateListener(this)

        logFine(this, "init()")
        val url = Api.getQueueUrl()
        if (!url.isNullOrEmpty()) {
            logFine(this, "url: $url")
            headerBuilder = RequestHeaders(contentType = "application/json")
            val queueRequest = FeedRequest("QueueFeed", url, headerBuilder = headerBuilder)
            feed = QueueFeed(FeedConfig(loader = HttpFeedLoader(queueRequest)), onRequest)
            // Runs on the main thread. Each successful emission replaces queue with the feed's
            // items; failures are only logged and leave queue as it was. playlist and
            // queuePageItems are not rebuilt here.
            CoroutineScope(Dispatchers.Main).launch {
                feed?.openSubscription()?.consumeEach { datum ->
                    if (datum.success == true) {
                        logFine(this, "Queue feed refreshed successfully")
                        datum.data?.let { queue.run { clear();addAll(it) } }
                    } else (datum.error?.let { logWarning(it, it, "Problem loading Queue feed") } ?: logTrace(this, "Problem loading Queue feed"))
                }
            }
        }
    }

    val isEmpty: Boolean get() = queue.size == 0

    override fun onServiceChanged(service: StreamService?) {
        logDebug(this, "onServiceChanged()")
        logDebug(this, "to: $service")
        // Reads Player.currentService rather than the service argument; remove is a no-op if the
        // item was not queued, yet the page rows are rebuilt anyway.
        val current = Player.currentService
        if (current is PodcastItem) {
            remove(current)
            updateQueuePageItems()
        }
    }

    override fun onSourceChanged(source: MediaSource2?) {
        logDebug(this, "onSourceChanged()")
        logDebug(this, "to: $source")
    }

    // remove podcast from queue
    fun remove(podcast: PodcastItem): Boolean {
        logDebug(this, "remove(${podcast.theTitle})")
        var isRemoved = false
        // Mirrors add: a podcast that is not queued returns false with no post or analytics event.
        if (queue.contains(podcast)) {
            queue.remove(podcast)
            updateQueueInPlaylist()
            val event = Analytics.createEvent(BellaVexAnalytics.Event.REMOVE_FROM_QUEUE, null)
            BellaVexAnalytics.addPodcastValuesForEvent(event, podcast)
            Analytics.sendEvent(event)
            isRemoved = true
        }
        return isRemoved
    }

    fun removeSelected() {
        // Matches are collected first and removed after the loop, because removing from queue
        // inside forEach would break the iteration.
        val removeList = mutableListOf<PodcastItem>()
        queue.forEach {
            if (it.isSelected) {
                removeList.add(it)
                val event = Analytics.createEvent(BellaVexAnalytics.Event.REMOVE_FROM_QUEUE, null)
                BellaVexAnalytics.addPodcastValuesForEvent(event, it)
                Analytics.sendEvent(event)
            }
        }
        queue.removeAll(removeList)
        // updateQueueInPlaylist takes out of the playlist only what is still queued
        playlist.removeAll(removeList)
        updateQueueInPlaylist()
        updateQueuePageItems()
    }

    fun sendRequest(request: Request) {
        logDebug(this, "sendRequest()")
        // A new client is made per call. Failures and error responses are only logged, with no
        // retry. The response is closed in finally so its connection is released even when logging
        // throws.
        OkHttpClient()
            .newCall(request).enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        logTrace(this, "onFailure()")
                        logTrace(this, "Exception: ${e.message}")
                        e.printStackTrace()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        logDebug(this, "onResponse()")
                        try {
                            if (response.isSuccessful) {
                                logDebug(this, "response: $response")
                                logDebug(this, "${response.body}")
                            } else {
                                logTrace(this, "response: $response")
                            }
                        } catch (e: Exception) {
                            logTrace(this, "Exception: ${e.message}")
                        } finally {
                            response.close()
                        }
                    }
                })
    }

    fun size(): Int {
        return queue.size
    }

    fun swap(fromPosition: Int, toPosition: Int) {
        // skip the now playing title and item (shown for an episode only) and the next up title
        val skip = if (Player.currentService is PodcastItem) 3 else 1
        // Example with a podcast playing: rows are [now-playing title, current, next-up title, q0,
        // q1], so dragging row 3 to row 4 swaps queue[0] and queue[1]. Positions landing outside
        // the queue make Collections.swap throw IndexOutOfBoundsException.
        Collections.swap(queue, fromPosition - skip, toPosition - skip)
        updateQueueInPlaylist()
    }

    fun updateQueueInPlaylist() {
        logDebug(this, "updateQueueInPlaylist()")

        // Clearing every queued item first lets the queue be inserted again in its new order
        // without leaving duplicates.
        playlist.removeAll(queue)

        if (Player.currentSource?.isOnDemand() == true) {
            val currentPlaylistIdx = playlist.indexOf(Player.currentService as PodcastItem)
            logDebug(this, "currentPlaylistIdx: $currentPlaylistIdx")
            logDebug(this, "playlist.size: ${playlist.size}")
            // Example: playlist [P0, P1, Q, P2], current P1, queue [Q, R] becomes [P0, P1, P2] and
            // then [P0, P1, Q, R, P2]. If the current item is not in playlist, the index is -1, so
            // the queue goes to the front and Player is not updated. An empty playlist becomes
            // just the queue.
            if (playlist.size > 0 && currentPlaylistIdx < playlist.size) playlist.addAll(currentPlaylistIdx + 1, queue)
            else playlist.addAll(queue)
            // The player's next and previous walk its own list: it gets the changed one.
            if (currentPlaylistIdx >= 0) Player.setPlaylist(playlist)
        }

        // Runs even when nothing is playing on demand, so the server copy follows every edit.
        postQueue()

        logDebug(this, "playlist: $playlist")
    }

    fun updateQueuePageItems() {
        // Rows are ordered now-playing title, current item, next-up title, then the queue. swap
        // relies on these leading rows.
        val playerPageItems = mutableListOf<BaseItem>()
        val current = Player.currentService
        if (current is PodcastItem) {
            playerPageItems.add(TitleItem(StringRepo.get(R.string.queue_now_playing)))
            playerPageItems.add(current)
        }
        if (queue.size > 0) {
            playerPageItems.add(TitleItem(StringRepo.get(R.string.queue_next_up), showEditMode = true))
            playerPageItems.addAll(queue)
        }
        // setValue is the main-thread LiveData update, so this needs to be called on the main
        // thread.
        queuePageItems.setValue(playerPageItems)
    }
}
