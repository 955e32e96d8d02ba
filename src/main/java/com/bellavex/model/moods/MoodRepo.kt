package com.bellavex.model.moods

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
 * The moods from the moods feed.
 */
object MoodRepo : CommunicorpHeader() {

    var feed: MoodFeed? = null
        private set

    val moodItems: MutableLiveData<List<MoodItem>?> = MutableLiveData()

    /**
     * With no URL the feed is never created. A failed load keeps the last good list.
     */
    fun init() {
        SdkUtils.logFine(this, "init()")
        val url: String? = Api.getMoodFeedUrl()
        if (url == null || url.isEmpty()) return
        SdkUtils.logFine(this, "url: $url")

        headerBuilder = RequestHeaders(contentType = "application/json")
        val request = FeedRequest("MoodFeed", url, headerBuilder = headerBuilder)
        feed = MoodFeed(FeedConfig(loader = HttpFeedLoader(request)), onRequest)

        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription()?.consumeEach { result ->
                if (result.success == true) {
                    SdkUtils.logFine(this, "Mood feed refreshed successfully")
                    moodItems.value = result.data
                } else {
                    val error = result.error
                    if (error != null) SdkUtils.logWarning(error, error, "Problem loading mood feed")
                    else SdkUtils.logTrace(this, "Problem loading mood feed")
                }
            }
        }
    }

    fun clearDown() {
        feed?.stopFeed()
    }

    /** The mood with this id; null for a null id or one not (yet) loaded. */
    fun getItem(id: Int?): MoodItem? = moodItems.value?.firstOrNull { id != null && it.id == id }
}
