/*
 * Process-wide holder of the single show feed. init builds an HTTP-backed ShowFeed from the
 * configured URL and starts a main-thread coroutine that pushes each successful result into a
 * LiveData and logs each failure. Lookups delegate to the feed's cached list, and clearDown stops
 * the feed. Until init runs with a URL, feed stays null and getShow returns null.
 */
package com.bellavex.model.shows

import androidx.lifecycle.MutableLiveData as u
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
import logging.logFine
import logging.logWarning

object ShowRepo : CommunicorpHeader() {

    /*---------------------------------------------------------------------------------------------
     * members
     *-------------------------------------------------------------------------------------------*/

    var feed: ShowFeed? = null
        private set
    private val showItems = u<List<ShowItem>>()




    /*---------------------------------------------------------------------------------------------
     * public functions
     *-------------------------------------------------------------------------------------------*/

    fun clearDown() {
        stopShowFeed()
    }

    fun getShow(id: String): ShowItem? {
        return feed?.getShow(id)
    }


    /**
     * A null id becomes "null", so it matches only an item whose own id is null.
     */
    fun getShow(id: Int?): ShowItem? {
        return feed?.getShow(id.toString())
    }

    fun init() {

        logFine("init()")

        // show feed
        val url = Api.getShowFeedUrl()
        // Without a URL nothing is built, so feed stays null and the other calls here do nothing.
        if (!url.isNullOrEmpty()) {
            logFine("url: $url")

            // headers
            headerBuilder = RequestHeaders(contentType = "application/json")

            // build up feed
            val request = FeedRequest("ShowFeed", url, headerBuilder = headerBuilder)
            val httpLoader = HttpFeedLoader(request)
            val config = FeedConfig(loader = httpLoader)
            feed = ShowFeed(config, onRequest)

            // publish every refreshed show list, log failed refreshes
            CoroutineScope(Dispatchers.Main).launch {
                feed?.openSubscription()?.consumeEach {
                    if (it.success == true) {
                        logFine("Show feed refreshed successfully")
                        // setValue fits here because this coroutine runs on Dispatchers.Main; the
                        // cast admits a null list.
                        showItems.setValue(it.data as List<ShowItem>?)
                    } else {
                        // An attached error is passed to the warning log; without one only the
                        // message is logged.
                        val error = it.error
                        if (error != null) {
                            error.logWarning(
                                error,
                                "Problem loading show feed"
                            )
                        } else {
                            logWarning("Problem loading show feed")
                        }
                    }
                }
            }
        }

    }

    /**
     * Does nothing while feed is null.
     */
    fun stopShowFeed() {
        feed?.stopFeed()
    }

}
