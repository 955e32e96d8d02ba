package com.bellavex.model.series

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * The series feed: {"data": [series, ...]}.
 */
class SeriesFeed(config: FeedConfig, onRequest: () -> Unit) : Feed<List<SeriesItem>>(config, onRequest) {

    /** The series of the last good answer; null before any. */
    var seriesList: ArrayList<SeriesItem>? = null
        private set

    /** The series with this id from the last good answer; null when it is not there. */
    fun getSeries(id: Int?): SeriesItem? = seriesList?.firstOrNull { id != null && it.id == id }

    /**
     * A response that parses to null keeps the previous list.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<SeriesItem>>): FeedResult<List<SeriesItem>> {
        val stream = providerResult.inputStream ?: return handlerResult
        val reader = BufferedReader(InputStreamReader(stream))
        val response = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .create()
            .fromJson(reader, SeriesResponse::class.java)
        if (response != null) seriesList = response.data
        handlerResult.data = seriesList
        return handlerResult
    }

    class SeriesResponse {
        var data: ArrayList<SeriesItem>? = null
    }
}
