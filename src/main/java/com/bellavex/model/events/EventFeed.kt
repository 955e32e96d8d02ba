/*
 * Parses a feed response body as JSON into an EventResponse and returns its event list as the
 * feed's result data.
 */
package com.bellavex.model.events

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import app.helpers.TransitionEvent as ParserHelpers
import logging.DebugManager as SdkUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class EventFeed(feedConfig: FeedConfig
                  , onRequest: () -> Unit
) : Feed<List<EventItem>>(feedConfig, onRequest) {
    /**
     * Persists between parses: when a response yields no parsed object, the last successful list
     * is returned again.
     */
    private var eventList: List<EventItem>? = null

    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<EventItem>>): FeedResult<List<EventItem>> {
        // The provider stream is required here; a null stream throws.
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        // Fields with the TRANSIENT modifier are excluded from JSON mapping.
        val eventResponse : EventResponse?  = ParserHelpers.readJson(GsonBuilder(), intArrayOf(Modifier.TRANSIENT), reader, EventResponse::class.java )
        if(eventResponse != null) {
            eventList = eventResponse.getData()
            SdkUtils.logDebug(this,"$eventList")

        }
        handlerResult.data = eventList
        return handlerResult
    }
}
