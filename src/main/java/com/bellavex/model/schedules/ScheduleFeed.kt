/*
 * Parses a provider's JSON stream into a list of Schedule with Gson, with PostProcessingEnabler
 * registered as a type adapter factory. The list is kept in scheduleList and also placed into the
 * FeedResult that the Feed base class passes in, which is then returned.
 */
package com.bellavex.model.schedules

import com.bellavex.model.PostProcessingEnabler
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed

import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult

import logging.AppLogger

import java.io.BufferedReader
import java.io.InputStreamReader

class ScheduleFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<List<Schedule>>(feedConfig, onRequest) {
    var scheduleList: List<Schedule>? = null
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<Schedule>>): FeedResult<List<Schedule>> {
        var isParsed = false
        // The !! makes a missing stream throw NullPointerException before any parsing starts.
        val reader: BufferedReader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(PostProcessingEnabler())
        val gson = gsonBuilder.create()
        // Gson returns null for empty input; scheduleList then keeps any earlier parse's value,
        // and that is what gets returned.
        val response: SchedulesResponse? = gson.fromJson(reader, SchedulesResponse::class.java)
        if (response != null) {
            scheduleList = response.getData()
            AppLogger.debug("scheduleList: $scheduleList")
            isParsed = true
        }
        if (!isParsed) {
            AppLogger.warn("schedulesResponse: null")
        }
        handlerResult.data = scheduleList
        return handlerResult
    }
}
