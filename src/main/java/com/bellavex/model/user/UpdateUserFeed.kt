package com.bellavex.model.user

import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * A change sent to the user endpoint (PATCH / DELETE / POST). Only whether it went through
 * matters; the answer's body is passed on as text.
 */
class UpdateUserFeed(feedConfig: FeedConfig) : Feed<String>(feedConfig) {

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<String>
    ): FeedResult<String> {
        handlerResult.data = BufferedReader(InputStreamReader(providerResult.inputStream ?: return handlerResult)).readText()
        return handlerResult
    }
}
