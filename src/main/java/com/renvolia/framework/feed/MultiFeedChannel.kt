package com.renvolia.framework.feed

import feedcore.FeedResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils

/**
 * Loads several feeds together in [scope] and hands every result of any of them on one channel,
 * [resultChannel]. [allResultsPresent] and [allResultsSucceeded] tell whether each feed has
 * reported (and succeeded) on its latest load, so a caller can wait for the whole set. Null
 * entries in [feeds] (a feed that could not be built) are left out.
 *
 * The feeds start as soon as the multi feed is made, on the scope's dispatcher, so a caller that
 * subscribes straight after making it (before it suspends) misses no result. Each feed keeps its
 * own channel too: a repository that already listens to its feed gets the same results there.
 */
class MultiFeedChannel(private val scope: CoroutineScope, feeds: List<Feed<*>?>) {

    private val channel = BroadcastChannel<FeedResult<*>>(Channel.BUFFERED)

    // One entry per feed, null until that feed's first result
    private val resultFeedMap = HashMap<Feed<*>, FeedResult<*>?>().apply {
        feeds.filterNotNull().forEach { put(it, null) }
    }

    private val wrapper = AIMMultiFeedChannelWrapper(channel, resultFeedMap)

    private val feedList: List<Feed<*>> = resultFeedMap.keys.toList()

    val resultChannel = ResultChannel()

    init {
        resultChannel.start()
    }

    /** True once every feed has a result whose success is known. */
    fun allResultsPresent(): Boolean = wrapper.allResultsPresent()

    /** True once every feed's latest result succeeded. */
    fun allResultsSucceeded(): Boolean = wrapper.allResultsSucceeded()

    /**
     * The feeds' results, in the order they arrive. Subscribers get the results sent after they
     * subscribed.
     */
    inner class ResultChannel {

        /**
         * Starts the feeds and forwards their results. The multi feed starts itself when made, so
         * a later call does nothing; it returns the multi feed for chaining.
         */
        fun start(): MultiFeedChannel {
            if (wrapper.isActive) return this@MultiFeedChannel
            wrapper.isActive = true
            for (feed in feedList) {
                scope.launch {
                    // Subscribed before the feed starts, so its first result is not missed
                    val subscription = feed.openSubscription()
                    feed.startFeedAsync(scope)
                    subscription.consumeEach { result ->
                        resultFeedMap[feed] = result
                        if (feed.debug) {
                            SdkUtils.logDebug(
                                this@MultiFeedChannel, feed.feedName,
                                "success: ${result.success}, status: ${result.statusCode}, data: ${result.data}"
                            )
                        }
                        if (!channel.isClosedForSend) channel.send(result)
                    }
                }
            }
            return this@MultiFeedChannel
        }

        /** The same as [start]. */
        fun q(): MultiFeedChannel = start()

        fun openSubscription(): ReceiveChannel<FeedResult<*>> = channel.openSubscription()

        /** Runs [action] on every result from now on, until the caller's scope ends. */
        suspend fun consumeEach(action: suspend (FeedResult<*>) -> Unit) {
            openSubscription().consumeEach { action(it) }
        }
    }
}

/** Makes a multi feed of [feeds] in [scope] and starts it. */
fun multiFeed(scope: CoroutineScope, feeds: List<Feed<*>?>): MultiFeedChannel = MultiFeedChannel(scope, feeds)

/** The same as [multiFeed]. */
fun openMultiFeedChannel(scope: CoroutineScope, feeds: List<Feed<*>?>): MultiFeedChannel = multiFeed(scope, feeds)

/** The same as [multiFeed]. */
fun createMultiFeedChannel(scope: CoroutineScope, feeds: List<Feed<*>?>): MultiFeedChannel = multiFeed(scope, feeds)

/** The same as [multiFeed]. */
fun createMultiFeedChannelWrapper(scope: CoroutineScope, feeds: List<Feed<*>?>): MultiFeedChannel = multiFeed(scope, feeds)

/** The same as [multiFeed]. */
fun loadFeeds(scope: CoroutineScope, feeds: List<Feed<*>?>): MultiFeedChannel = multiFeed(scope, feeds)

/** The same as [multiFeed]. */
@Suppress("FunctionName")
fun CollectFeeds(scope: CoroutineScope, feeds: List<Feed<*>?>): MultiFeedChannel = multiFeed(scope, feeds)

/** Makes a multi feed of [feeds] that runs as a child of the calling coroutine, and starts it. */
suspend fun combine(feeds: List<Feed<*>?>): MultiFeedChannel =
    multiFeed(CoroutineScope(currentCoroutineContext()), feeds)

/** The same as [combine]. */
suspend fun multiFeedChannel(feeds: List<Feed<*>?>): MultiFeedChannel = combine(feeds)

/** The same as [combine]. */
suspend fun multiFeedResultChannelWrapper(feeds: List<Feed<*>?>): MultiFeedChannel = combine(feeds)

/** The same as [combine]. */
suspend fun asAIMMultiFeedChannelWrapper(feeds: List<Feed<*>?>): MultiFeedChannel = combine(feeds)

/** Makes multi feeds; the same as [multiFeed]. */
object MultiFeedFactory {
    fun create(scope: CoroutineScope, feeds: List<Feed<*>?>): MultiFeedChannel = multiFeed(scope, feeds)
}

/** Makes multi feeds; the same as [multiFeed]. */
object MultiFeedChannels {
    fun create(scope: CoroutineScope, feeds: List<Feed<*>?>): MultiFeedChannel = multiFeed(scope, feeds)
}
