/*
 * Feed that turns a provider response into a TritonOnDemand by running its XML body through a new
 * TritonOnDemandBuilder built from this feed's podcast item and advert type.
 */
package com.bellavex.model.triton

import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.feed.Feed

import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult

import org.xmlpull.v1.XmlPullParserException

class TritonFeed(var podcastItem : PodcastItem?, var type : AdvertType, feedConfig : FeedConfig, onRequest: (() -> Unit))
    : Feed<TritonOnDemand>(feedConfig, onRequest) {

    @Throws(XmlPullParserException::class)
    override fun onParseData(result: ProviderResult, handlerResult: FeedResult<TritonOnDemand>): FeedResult<TritonOnDemand> {
        val tritonOnDemandBuilder = TritonOnDemandBuilder(podcastItem, type)
        // The non-null assertion throws if the result has no input stream, and data becomes null
        // if parsing fails.
        handlerResult.data = tritonOnDemandBuilder.parse(result.inputStream!!)
        return handlerResult
    }
}
