package com.bellavex.model.user

import com.google.gson.Gson
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * The users/me feed: {"data": user}. Its result data is the ShuffleUser read, or null.
 */
class UserFeed(feedConfig: FeedConfig) : Feed<ShuffleUser>(feedConfig) {

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<ShuffleUser>
    ): FeedResult<ShuffleUser> {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream ?: return handlerResult))
        handlerResult.data = Gson().fromJson(reader, UserResponse::class.java)?.data
        return handlerResult
    }

    class UserResponse {
        var data: ShuffleUser? = null
    }
}
