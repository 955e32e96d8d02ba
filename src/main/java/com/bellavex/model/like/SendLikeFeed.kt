/*
 * Feed whose parsing ignores the provider result and always reports data as true, so any parsed
 * response counts as success.
 */
package com.bellavex.model.like

import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult

class SendLikeFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<Boolean>(feedConfig, onRequest) {

    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<Boolean>): FeedResult<Boolean> {
        handlerResult.data = true
        return handlerResult
    }
}
