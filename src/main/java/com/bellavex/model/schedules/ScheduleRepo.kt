package com.bellavex.model.schedules

import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.stations.StationRepo
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils

/**
 * Holds the stations' weekly schedules from the schedules feed and answers what is on now and
 * next, for the selected station or any station by id.
 */
object ScheduleRepo : CommunicorpHeader() {

    var feed: ScheduleFeed? = null
        private set

    /** One schedule per station; null until the feed has loaded. */
    var schedules: List<Schedule>? = null
        private set

    fun clearDown() {
        stopScheduleFeed()
    }

    /**
     * With no URL the feed is never created, so stopScheduleFeed has nothing to stop.
     */
    fun init() {
        SdkUtils.logFine(this, "init()")
        val url: String? = Api.getScheduleFeedUrl()
        if (url == null || url.isEmpty()) return
        SdkUtils.logFine(this, "url: $url")

        headerBuilder = RequestHeaders(contentType = "application/json")
        val request = FeedRequest("ScheduleFeed", url, headerBuilder = headerBuilder)
        feed = ScheduleFeed(FeedConfig(loader = HttpFeedLoader(request)), onRequest)

        // A failed load keeps the schedules of the last good one.
        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription()?.consumeEach { result ->
                if (result.success == true) {
                    SdkUtils.logFine(this, "Schedule feed refreshed successfully")
                    schedules = result.data
                } else {
                    val error = result.error
                    if (error != null) SdkUtils.logWarning(error, error, "Problem loading schedule feed")
                    else SdkUtils.logTrace(this, "Problem loading schedule feed")
                }
            }
        }
    }

    fun stopScheduleFeed() {
        feed?.stopFeed()
    }

    /** The schedule of a station by its id; null when the station has none. */
    fun getSchedule(stationId: String?): Schedule? =
        schedules?.firstOrNull { stationId != null && it.getStation()?.getId() == stationId }

    /** The schedule of the station selected now. */
    fun getSelectedSchedule(): Schedule? = getSchedule(StationRepo.selectedStation.value?.getId())

    /** One weekday (0 = Monday .. 6 = Sunday) of the selected station's schedule. */
    fun getSelectedSchedule(dayIdx: Int): ArrayList<ScheduleItem>? = getSelectedSchedule()?.getSchedule(dayIdx)

    /** What is on air now on the selected station; null when nothing is scheduled. */
    val onNow: ScheduleItem?
        get() = getSelectedSchedule()?.getOnNow()

    /** The same as onNow: the entry on air on the station selected. */
    val onSelected: ScheduleItem?
        get() = onNow

    fun getOnNext(): ScheduleItem? = getSelectedSchedule()?.getOnNext()

    /** What is on air now on a given station. */
    fun getStationOn(stationId: String?): ScheduleItem? = getSchedule(stationId)?.getOnNow()

    fun getStationOn(stationId: Int?): ScheduleItem? = getStationOn(stationId?.toString())

    /** The title of the show on air now on the selected station, or "" when there is none. */
    fun getOnairShowName(): String = onNow?.show?.title ?: ""

    /** The presenters of the show on air now, joined with ", ", or "" when there are none. */
    fun getOnairShowPresenters(): String = onNow?.show?.presenters?.joinToString(", ") ?: ""
}
