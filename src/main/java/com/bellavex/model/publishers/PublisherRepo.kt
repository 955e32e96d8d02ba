package com.bellavex.model.publishers

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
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
 * The publishers from the publishers feed.
 */
object PublisherRepo : CommunicorpHeader() {

    var feed: PublisherFeed? = null
        private set

    val publisherItems: MutableLiveData<List<PublisherItem>?> = MutableLiveData()

    /**
     * With no URL the feed is never created. A failed load keeps the last good list.
     */
    fun init() {
        SdkUtils.logFine(this, "init()")
        val url: String? = Api.getPublisherFeedUrl()
        if (url == null || url.isEmpty()) return
        SdkUtils.logFine(this, "url: $url")

        headerBuilder = RequestHeaders(contentType = "application/json")
        val request = FeedRequest("PublisherFeed", url, headerBuilder = headerBuilder)
        feed = PublisherFeed(FeedConfig(loader = HttpFeedLoader(request)), onRequest)

        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription()?.consumeEach { result ->
                if (result.success == true) {
                    SdkUtils.logFine(this, "Publisher feed refreshed successfully")
                    publisherItems.value = result.data
                } else {
                    val error = result.error
                    if (error != null) SdkUtils.logWarning(error, error, "Problem loading publisher feed")
                    else SdkUtils.logTrace(this, "Problem loading publisher feed")
                }
            }
        }
    }

    fun clearDown() {
        feed?.stopFeed()
    }

    /** The publisher with this id; null for a null id or one not (yet) loaded. */
    fun getItem(id: Int?): PublisherItem? = publisherItems.value?.firstOrNull { id != null && it.id == id }
}
