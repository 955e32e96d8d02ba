/*
 * Keeps the app-wide station list and the currently selected station as LiveData, fed by a
 * StationFeed. init must run first: it builds the feed from the API url and subscribes on the main
 * thread, publishing each successful result and choosing a selected station. Each station's
 * selected flag holds favourite state; the helpers count, list and report those flags, and refresh
 * or clearDown stop the feed.
 */
package com.bellavex.model.stations

import androidx.lifecycle.MutableLiveData
import com.bellavex.App as AppState
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo
import com.bellavex.model.user.ReportingManager
import com.bellavex.model.user.ShuffleUser
import com.renvolia.framework.core.Core
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedProvider
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.logDebug
import logging.logFine
import logging.logTrace
import logging.logWarning

object StationRepo: CommunicorpHeader() {

    // API
    var feed: StationFeed? = null
        private set

    // main item lists
    var stationItems: MutableLiveData<List<StationItem>> = MutableLiveData()
    var selectedStation: MutableLiveData<StationItem> = MutableLiveData()

    //======================================================================================== init
    fun init() {
        logFine("init()")
        val feedUrl = Api.getStationFeedUrl()
        val prefs = AppState.session?.preferences
        // With no station feed url nothing is built, and stationItems keeps its previous value.
        if (!feedUrl.isNullOrEmpty()) {
            logFine("url: $feedUrl")
            // headerBuilder is reset on each init and passed into the feed request.
            headerBuilder = RequestHeaders(contentType = "application/json")


            feed = StationFeed(
                FeedConfig(
                    loader = HttpFeedProvider(
                        FeedRequest(
                            feedName = "StationFeed",
                            url = feedUrl!!,
                            headerBuilder = headerBuilder
                        )
                    )
                ), onRequest
            )

            // Collection runs on the main thread because the handler sets LiveData values
            // directly, which setValue only allows there.
            CoroutineScope(Dispatchers.Main).launch {
                feed?.openSubscription()?.consumeEach { c ->
                    if (c.success == true) {
                        logFine("Station feed refreshed successfully")
                        // the feed result is stored without checking its element type
                        (stationItems as MutableLiveData<Any?>).value = c.data
                        // The saved SelectedStationID is used only outside brand apps; isBrandApp
                        // counts as true only for the text true, ignoring case. Otherwise the
                        // first station is chosen, or null on an empty list. If the saved id is
                        // not in the new list, selectedStation becomes null.
                        selectedStation.value = if (!Core.getFeedConfig()
                                ?.getValue(
                                    "misc",
                                    "isBrandApp"
                                ).toBoolean() && prefs?.contains("SelectedStationID") == true
                        ) getStation(prefs.getInt("SelectedStationID", 0)) else getStationAt(
                            0
                        )
                    } else (c.error.apply {  if (this != null) logWarning(this, "Problem loading station feed")
                    else logTrace("Problem loading station feed")
                    })
                }
            }
        }
    }

    //================================================================================= refreshStations
    fun refresh() {
        // Stops the current feed before init replaces it with a new feed and a new subscription.
        stopStationFeed()
        init()
    }

    fun updateSelected(user: ShuffleUser?) {
        // Clearing first leaves only favourites selected; it is quiet, as the user's favourites are
        // only read here.
        stationItems.value?.forEach { it.selected.value = false }
        user?.favourites?.stationIds?.forEach { favStation ->
            (stationItems.value)?.forEach { station ->
                if (station.id == favStation.id)
                    station.selected.value = true
            }
        }
    }

    fun deselectAll() {
        stationItems.value?.forEach { station ->
            if (station.selected.value == true)
                ReportingManager.reportFavouriteInfo(station, false)
            station.selected.value = false
        }
        // Setting the same list again makes stationItems notify its observers, since only the
        // per-item flags changed.
        stationItems.value = stationItems.value
    }

    fun stopStationFeed() {
        StationRepo.feed?.stopFeed()
    }

    fun clearDown() {
        stopStationFeed()
    }



    //======================================================================================= helpers
    fun getStationAt(idx: Int): StationItem? = getStations()?.let {
        // An empty list or an index past the end gives null; for example, idx 3 on a three-item
        // list.
        return if (it.isEmpty() || idx >= it.size) null
        else it[idx]
    }

    fun getStations() = stationItems.value
    fun getStation(id: String): StationItem? {
        return getStations()?.find {
            // A non-numeric id makes toInt throw NumberFormatException.
            it.id == id.toInt()
        }
    }
    fun getStation(id: Int): StationItem? {
        return getStations()?.find {
            it.id == id
        }
    }

    /** The ids of the stations selected now (the user's favourite stations). */
    val stationIds: List<Int>
        /**
         * The JVM name avoids a clash with getStationIds(), which has the same erased signature.
         */
        @JvmName("stationIdNumbers")
        get() = stationItems.value?.filter { it.selected.value == true }?.mapNotNull { it.id } ?: emptyList()

    fun countSelected(): Int {
        var cnt = 0
        stationItems.value?.forEach {
            if (it.selected.value == true)
                cnt++
        }
        return cnt
    }

    /**
     * An empty list counts as all selected, since 0 equals size 0; with no list at all the result
     * is false.
     */
    fun allSelected(): Boolean = stationItems.value?.let {
        val selectedCount = countSelected()
        logDebug("selectedCount: $selectedCount, it.size: ${it.size}")
        selectedCount == it.size
    } ?: false


    fun getStationIds(): List<String> {
        val ids = arrayListOf<String>()
        stationItems.value?.forEach {
            if (it.selected.value == true)
                ids.add(it.getId())
        }
        return ids
    }

    fun getSelectedItems(): List<StationItem> {
        val items = arrayListOf<StationItem>()
        stationItems.value?.forEach {
            if (it.selected.value == true)
                items.add(it)
        }
        return items
    }

    /**
     * Streams come in station order, and stations without a stream in StreamRepo are skipped; a
     * null id is looked up as "null".
     */
    fun getStationStreams(): List<StreamItem> {
        val streams = arrayListOf<StreamItem>()
        stationItems.value?.forEach { station ->
            StreamRepo.getStationStream(station.id.toString())?.apply {
                streams.add(this)
            }
        }
        return streams
    }






}
