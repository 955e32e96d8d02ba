/*
 * Turns a provider's JSON response into the alert list for the generic feed. Gson reads the body
 * into an AlertResponse, and its data list is stored on the result object the caller supplies,
 * which is then returned.
 */
package com.bellavex.model.alert

import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader

class AlertFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<MutableList<AlertItem>>(feedConfig, onRequest) {

    private var alerts: MutableList<AlertItem>? = null

    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<MutableList<AlertItem>>): FeedResult<MutableList<AlertItem>>? {
        val r = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        // 128 is Modifier.TRANSIENT, so transient fields are skipped
        val response = GsonBuilder().excludeFieldsWithModifiers(128).create().fromJson(r, AlertResponse::class.java) as AlertResponse?
        handlerResult.data = response!!.data
        return handlerResult
    }
}
