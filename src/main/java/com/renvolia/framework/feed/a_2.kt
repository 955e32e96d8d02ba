package com.renvolia.framework.feed

import feedcore.FeedResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * A set of feeds loaded together, under the minified names the choose-market and spin-station
 * screens use for it (the state AIMMultiFeedChannelWrapper keeps, plus its start): [a] makes one
 * and starts its feeds in the scope given; every result of any feed goes on one channel ([a], read
 * through q()), [b] holds each feed with its latest result, [c] whether it runs, [d] the feeds that
 * reported since [c] subscribed, and b() whether every feed's latest result succeeded. Null feeds
 * are left out.
 *
 * The feeds start once the scope's dispatcher runs the launched work, so a caller that subscribes
 * straight after making it (before it suspends) misses no result.
 */
class a_2 private constructor(feeds: List<Feed<*>?>) {

    private val channel = BroadcastChannel<FeedResult<*>>(Channel.BUFFERED)

    private val tagged = BroadcastChannel<Pair<Feed<*>, FeedResult<*>>>(Channel.BUFFERED)

    val a = Results()

    val b = HashMap<Feed<*>, FeedResult<*>?>().apply { feeds.filterNotNull().forEach { put(it, null) } }

    var c = false

    var d: ArrayList<Feed<*>>? = null

    /** True once every feed's latest result succeeded; true for no feeds. */
    fun b(): Boolean = b.values.all { it?.success == true }

    /**
     * Calls [onResult] with each result from now on, noting in [d] which feeds reported, until the
     * caller's scope ends.
     */
    suspend fun c(onResult: (result: FeedResult<*>) -> Unit) {
        val reported = arrayListOf<Feed<*>>()
        d = reported
        tagged.openSubscription().consume {
            for ((feed, result) in this) {
                if (!reported.contains(feed)) reported.add(feed)
                onResult(result)
            }
        }
    }

    /** The feeds' results, in the order they arrive. */
    inner class Results {
        /** A subscription to the results sent from now on. */
        fun q(): ReceiveChannel<FeedResult<*>> = channel.openSubscription()
    }

    private fun start(scope: CoroutineScope): a_2 {
        c = true
        for (feed in b.keys.toList()) {
            scope.launch {
                // Subscribed before the feed starts, so its first result is not missed
                val subscription = feed.openSubscription()
                feed.startFeedAsync(scope)
                subscription.consumeEach { result ->
                    b[feed] = result
                    if (!channel.isClosedForSend) channel.send(result)
                    if (!tagged.isClosedForSend) tagged.send(feed to result)
                }
            }
        }
        return this
    }

    companion object {
        /** Makes a set of [feeds] and starts them in [scope]. */
        @JvmStatic
        fun a(scope: CoroutineScope, feeds: List<Feed<*>?>): a_2 = a_2(feeds).start(scope)
    }
}
