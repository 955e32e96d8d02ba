/*
 * Checks the results of several feeds held in a shared map, and relays results from one broadcast
 * channel to a callback. For each result, it finds the feed that produced it and records that feed
 * once.
 */
package com.renvolia.framework.feed

import feedcore.FeedResult
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.consume

class AIMMultiFeedChannelWrapper(
    private val resultChannel: BroadcastChannel<FeedResult<*>>,
    private val resultFeedMap: HashMap<Feed<*>, FeedResult<*>?>
) {
    var isActive = false
    private var pendingFeeds: ArrayList<Feed<*>>? = null

    /**
     * An empty map gives true, and a missing result or a null success gives false.
     */
    fun allResultsPresent(): Boolean {
        for (result in resultFeedMap.values) {
            if (result?.success == null){
                return false
            }
        }
        return true
    }

    /**
     * Same as above, except success must also be true.
     */
    fun allResultsSucceeded(): Boolean {
        for (result in resultFeedMap.values) {
            if (result?.success == null || result?.success == false){
                return false
            }
        }
        return true
    }

    suspend fun openSubscription(
        onResult: (result: FeedResult<*>) -> Unit
    ) {
        val feeds = arrayListOf<Feed<*>>()
        // Each call starts a new list, so feeds recorded by an earlier subscription are dropped.
        pendingFeeds = feeds
        // Suspends until the channel closes, and consume cancels the subscription when the loop
        // ends.
        resultChannel.openSubscription().consume {
            // The map is inverted again for every result and looked up by equals. If two feeds
            // hold equal results, the later entry wins.
            for (res in this) {
                // Find the feed that produced this result and remember it
                val feed = resultFeedMap.entries.associate { (k, v) -> v to k }[res]
                if (feed != null) {
                    if (pendingFeeds?.contains(feed) == false) {
                        pendingFeeds?.add(feed)
                    }
                }
                onResult(res)
            }
        }
    }

}
