/*
 * Parses the free listen feed's HTTP response into a list of FreeListenItem and returns it through
 * the framework's FeedResult. The framework calls onParseData with the raw provider stream. The
 * parsed list is kept in a field and also set as the result's data.
 */
package com.bellavex.model.freelisten

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class FreeListenFeed(feedConfig: FeedConfig, onRequest: () -> Unit) :
    Feed<List<FreeListenItem>>(feedConfig, onRequest) {

    // region Private Feed
    private var freeListens: List<FreeListenItem>? = null
    // endregion Private Feed

    // region Overridden Feed
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<FreeListenItem>>): FeedResult<List<FreeListenItem>> {

        val streamReader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        // Gson leaves out transient fields when it maps the JSON onto FreeListenResponse.
        val gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create()
        val freeListenResponse = gson.fromJson(streamReader, FreeListenResponse::class.java)
        freeListens = freeListenResponse.data

        handlerResult.data = freeListens
        return handlerResult
    }
    // endregion Overridden Feed
}
