/*
 * Loads events from an HTTP JSON feed and turns them into a page list of an optional banner, month
 * headers and events, exposed as LiveData. init builds the request and the EventFeed, then
 * collects feed results on the main dispatcher. Every result, successful or not, triggers
 * createEventPageList, which reads the shared eventItems. clearDown and stopEventFeed stop the
 * feed that init created.
 */
package com.bellavex.model.events

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.BaseItem
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.banners.BannerRepo
import com.bellavex.model.misc.TitleItem
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils

object EventRepo: CommunicorpHeader() {
    var eventItems: List<EventItem>? = null
    var feed: EventFeed ? = null
        private set
    var  eventPageItems = u <List<BaseItem>> ()
    fun getEventPageList(): u<List<BaseItem>> {
        return eventPageItems
    }

    fun clearDown() {
        stopEventFeed();
    }
    fun init() {
        SdkUtils.logFine(this, "init()")
        val url: String? = Api.getEventFeedUrl()
        // Without a configured URL no feed is created, so feed stays null and the stop calls do
        // nothing.
        if (url == null || url.isEmpty()) return
        SdkUtils.logFine(this, "url: $url")

        headerBuilder = RequestHeaders(null, null, "application/json")
        val request = FeedRequest(
            "EventFeed",
            url, headerBuilder = headerBuilder
        )
        val data = FeedConfig(
            loader = HttpFeedLoader(request = request)
        )

        feed = EventFeed(data, onRequest)

        // Collecting on the Main dispatcher keeps the setValue in createEventPageList on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription()?.consumeEach { result ->
                if (result.success == true) {
                    SdkUtils.logFine(this, "Event feed refreshed successfully")
                    eventItems = result.data as List<EventItem>?
                } else {
                    val error = result.error
                    if (error != null) SdkUtils.logWarning(
                        error,
                        error,
                        "Problem loading event feed"
                    ) else SdkUtils.logTrace(
                        this,
                        "Problem loading event feed"
                    )
                }
                createEventPageList()
            }
        }
    }

    fun stopEventFeed() {
        feed?.stopFeed()
    }
    /**
     * Rebuilt from scratch each time. The banner comes first when BannerRepo has one for
     * "article", then events in feed order.
     */
    fun createEventPageList() {
        SdkUtils.logDebug(this, "createEventPageList()")
        val list: MutableList<BaseItem> = ArrayList()
        var month: String? = null
        val banner = BannerRepo.getBanner("article")
        if (banner != null) {
            SdkUtils.logDebug(this, "Add banner")
            list.add(banner)
        }

         // A header is added only when the month label changes. For example, labels A, A, B give
         // A, e1, e2, B, e3; a null label adds no header.
         eventItems?.forEach{
             val newMonth: String? = it.happeningAtMonth
             if (month == null || month != newMonth) {
                month = newMonth
                 month?.let{ monthTitle ->
                     list.add(TitleItem(monthTitle))
                 }
                 }
            SdkUtils.logDebug(this, "Add event (${it.title})")
            list.add(it)
        }

        // Published with setValue, so callers must be on the main thread.
        eventPageItems.setValue(list)

        }
}
