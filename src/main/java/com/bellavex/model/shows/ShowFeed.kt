/*
 * Parses a JSON show response into a list of ShowItem and caches the last parsed list so that
 * single shows can be looked up by id. onParseData reads the provider's stream with Gson and
 * replaces the cache when a response results. It then hands that cache back through the
 * FeedResult, and getShow reads the same cache.
 */
package com.bellavex.model.shows

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class ShowFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<List<ShowItem>>(feedConfig, onRequest) {

    /**
     * Null until a response parses; each later parse overwrites it with that response's data.
     */
    private var showList: List<ShowItem>? = null

    /*---------------------------------------------------------------------------------------------
     * public functions
     *-------------------------------------------------------------------------------------------*/

    fun getShow(id: String): ShowItem? {
        // Compares strings against getId(), so a numeric id 5 matches "5"; returns null before any
        // parse or when nothing matches.
        return showList?.find { it.getId() == id }
    }


    /*---------------------------------------------------------------------------------------------
     * public overridden functions
     *-------------------------------------------------------------------------------------------*/

    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<ShowItem>>): FeedResult<List<ShowItem>> {
        // Throws if the provider result carries no stream.
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        // fromJson yields null for an empty body, which the check below handles.
        val response = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .create()
            .fromJson(reader, ShowResponse::class.java)
        // keep the previous list when nothing could be parsed
        if (response != null) {
            showList = response.data
        }
        // On a null response this passes on the earlier list, so callers see stale data rather
        // than nothing.
        handlerResult.data = showList
        return handlerResult
    }

}
