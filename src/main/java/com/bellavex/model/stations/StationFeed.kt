/*
 * Turns a station feed response body into the list of stations that the Feed base class delivers.
 * onParseData parses the stream as JSON into a StationResponse, takes its data list, and writes
 * that list into the passed handlerResult.
 */
package com.bellavex.model.stations

import com.bellavex.model.PostProcessingEnabler
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import logging.AppLogger
import java.io.BufferedReader
import java.io.InputStreamReader

class StationFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<List<StationItem>>(
    feedConfig, onRequest
) {

    private var stationList: List<StationItem>? = null

    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<StationItem>>): FeedResult<List<StationItem>> {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(PostProcessingEnabler())
            .create()
        val stationsResponse: StationResponse? =
            gson.fromJson(reader, StationResponse::class.java)
        if (stationsResponse != null) {
            stationList = stationsResponse.getData()
            AppLogger.debug("stationList: $stationList")
        } else {
            // Gson returns null for an empty body, so this branch keeps stationList from the
            // previous parse, or null on the first parse.
            AppLogger.warning("stationsResponse: $stationsResponse")
        }
        handlerResult.data = stationList
        return handlerResult
    }
}
