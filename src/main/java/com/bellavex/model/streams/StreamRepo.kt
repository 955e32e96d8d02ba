/*
 * Holds the streams loaded from the stream feed, plus the playing and selected stream, as
 * LiveData. init builds a StreamFeed from the API url and collects its states on the main thread,
 * publishing each successful list. The lookup methods read that latest list and return null until
 * init has run and a load has succeeded. clearDown and stopStreamFeed stop the feed.
 */
package com.bellavex.model.streams

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.androidauto.AndroidAutoRepo
import com.bellavex.model.api.Api
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.publishers.PublisherRepo
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils

object StreamRepo : CommunicorpHeader() {

    var feed: StreamFeed? = null
        private set

    //list of streams available in feed
    private var streamItems = MutableLiveData<List<StreamItem>>()

    //the stream selected/playing by the user
    var playingStream = MutableLiveData<StreamItem>()

    //the current stream selected by the user but that is not playing
    var selectedStream = MutableLiveData<StreamItem>()

    /**
     * Latest list published by the feed; null until the first successful load.
     */
    fun getStreams(): List<StreamItem>? {
        return streamItems.value
    }

    fun getStreams(moodItem: MoodItem?): ArrayList<StreamItem>? {
        // Null while no list is loaded; a null moodItem matches nothing and yields an empty list.
        // E.g. streams with moodIds 1, 2, 1 and mood 1 give two items.
        return getStreams()?.filterTo(ArrayList()) {
            moodItem != null && it.moodId == moodItem.id
        }
    }

    fun getStream(id: String?): StreamItem? {
        // A null id matches nothing; a non-numeric id throws NumberFormatException from toInt.
        return getStreams()?.firstOrNull { id != null && it.streamId == id.toInt() }
    }

    fun getStationStream(id: String): StreamItem? {
        // When several streams share a station the first is returned; a non-numeric id throws
        // NumberFormatException.
        return getStreams()?.firstOrNull { it.stationId == id.toInt() }
    }

    /** The first stream of the station with this id; null for a null id. */
    fun getStationStream(id: Int?): StreamItem? {
        return id?.let { stationId -> getStreams()?.firstOrNull { it.stationId == stationId } }
    }

    fun init() {
        SdkUtils.logFine(this, "init()")

        // A null or empty URL leaves feed null and starts nothing; each call with a URL replaces
        // feed and launches a further collector.
        Api.getStreamFeedUrl()?.let { url ->
            if (url.isNotEmpty()) {
                SdkUtils.logFine(this, "url: $url")

                headerBuilder = RequestHeaders(contentType = "application/json")

                val topRequest =
                    FeedRequest(
                        feedName = "StreamFeed", url = url,
                        headerBuilder = headerBuilder
                    )

                feed =
                    StreamFeed(
                        FeedConfig(
                            loader = HttpFeedLoader(topRequest)
                        ), onRequest = onRequest
                    )
                // Collects on the main dispatcher because MutableLiveData.setValue must run on the
                // main thread; ends at once if feed is null.
                CoroutineScope(Dispatchers.Main).launch feedScope@{
                    (feed?.openSubscription() ?: return@feedScope).consumeEach { state ->
                        if (state.success == true)
                            state.success?.let {
                                SdkUtils.logFine(this, "Stream feed refreshed successfully")

                                // Only a state with success true replaces the list; failures leave
                                // the previous list in place and are just logged.
                                streamItems.setValue(state.data as List<StreamItem>?)
                            }
                        else {
                            val error = state.error
                            if (error != null)
                                SdkUtils.logWarning(
                                    error,
                                    error,
                                    "Problem loading stream feed"
                                )
                            else
                                SdkUtils.logTrace(
                                    this,
                                    "Problem loading stream feed"
                                )
                        }
                    }
                }
            }
        }
    }

    fun clearDown(){
        stopStreamFeed()
    }


    fun stopStreamFeed(){
        feed?.stopFeed()
    }


    fun isCurrentStation(stationId: String?): Boolean {
        SdkUtils.logDebug(this, "isCurrentStation($stationId)")
        val current = AndroidAutoRepo.currentStation
        // Compares the given string to the decimal text of the current Android Auto station's
        // streamId; e.g. streamId 7 matches only "7".
        val isCurrent = current != null && stationId != null && stationId == "${current.streamId}"
        SdkUtils.logDebug(this, "isCurrent $isCurrent")
        return isCurrent
    }

    fun getCurrentPublisherName(): String? {
        val stream = playingStream.value
        // Looks up the publisher by the playing stream's publisherId, passing null when nothing is
        // playing.
        val publisherItem = PublisherRepo.getItem(stream?.publisherId)
        return publisherItem?.title
    }

    fun getStationIdx(station: StreamItem): Int {
        // -1 when no list is loaded or the station is not in it.
        return getStreams()?.indexOf(station) ?: -1
    }

    fun getStreamAt(idx: Int): StreamItem? {
        val streamsLocal = getStreams()
        // Null for a missing or empty list or an idx at or past the end, e.g. size 3 with idx 3.
        return if (streamsLocal == null || streamsLocal.isEmpty() || idx >= streamsLocal.size)
            null
        else {
            streamsLocal[idx]
        }
    }

}
