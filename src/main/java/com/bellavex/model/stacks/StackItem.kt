/*
 * Holds one deserialized stack entry and, once Gson finishes, starts loading the mixed content
 * list named by contentlist into data. gsonPostProcess calls loadMixedContent, which makes a fresh
 * MixedStackRepo and calls startMixedStackFeed. That method stops any existing feed, builds a
 * MixedFeed in init, and starts it through MultiFeedFactory. A coroutine on the main dispatcher
 * reads the feed's subscription and pushes each successful result into data, the state that
 * observers share.
 */
package com.bellavex.model.stacks

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.BaseItem
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.PostProcessable
import com.bellavex.model.mixed.MixedFeed
import com.renvolia.framework.feed.MultiFeedFactory
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import feedcore.FeedConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch
import logging.logFine
import logging.logTrace
import logging.logWarning
import java.io.Serializable

open class StackItem : Serializable, PostProcessable {
	var title: String? = null
	var id: Int? = null
	var stack: Int? = null
	var layout: String? = null
	var contentlist: String? = null
	var accesslevel: String? = null
    var playbutton: Boolean? = null
    /**
     * MutableLiveData whose value stays null until the first successful feed result, so readers
     * can treat null as not yet loaded.
     */
    var data = u<List<BaseItem>>()

    companion object {
        const val ACCESS_LEVEL_ALL = "all"
        const val ACCESS_LEVEL_REGISTERED = "registered"
        const val ACCESS_LEVEL_ANONYMOUS = "anonymous"
        const val LAYOUT_SINGLE_ROW = "SINGLE_ROW"
        const val LAYOUT_TWO_ROW = "TWO_ROW"
        const val LAYOUT_SMALL_GRID = "SMALL_GRID"
        const val LAYOUT_LARGE_GRID = "LARGE_GRID"
        const val LAYOUT_ARTICLE_ROW = "ARTICLE_ROW"
        const val LAYOUT_BANNER_ROW = "BANNER_ROW"
        const val LAYOUT_SINGLE_LIST = "SINGLE_LIST"
    }

    /**
     * Declared inner so that its results are written into the enclosing item's data.
     */
    inner class MixedStackRepo : CommunicorpHeader() {
        var feed: MixedFeed? = null
            private set

        fun init(mixedContentListUrl: String?) {
            logFine("init()")
            // With a null or empty URL no feed is built, and feed keeps its previous value, which
            // is null on a fresh repo.
            if (mixedContentListUrl.isNullOrEmpty()) return

            logFine("url: $mixedContentListUrl")

            val feedName = "MixedFeed"

            headerBuilder = RequestHeaders(null, null, "application/json")

            // The last-played list is refreshed every minute, other lists are not refreshed
            val cacheDuration = if (mixedContentListUrl.contains("users/me/last-played")) 60000L else -1L
            // Create the config
            val cfg = FeedConfig(refreshInterval = cacheDuration, loader = HttpFeedLoader(FeedRequest(feedName, mixedContentListUrl, headerBuilder = headerBuilder)))

            feed = MixedFeed(
                    config = cfg,
                    onRequest = onRequest
            )

            // Runs on the main dispatcher because MutableLiveData.setValue must be called on the
            // main thread.
            CoroutineScope(Dispatchers.Main).launch {
                feed?.let { MixedFeed ->
                    MixedFeed.openSubscription()?.let {
                        // consume cancels the subscription when the loop ends or throws.
                        it.consume {
                            for (result in this) {
                                when (result.success) {
                                    true -> {
                                        this@launch.logFine("Mixed feed refreshed successfully")
                                        data.setValue(result.data)
                                    }
                                    else -> when (val error = result.error) {
                                        null -> this@launch.logTrace("Problem loading Mixed feed")
                                        else -> error.logWarning(error, "Problem loading Mixed feed")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        fun startMixedStackFeed(mixedContentListUrl: String?) {
            // Stopping first keeps a repeated start on the same repo from leaving an older feed
            // running beside the new one; on a fresh repo feed is null and nothing is stopped.
            stopMixedStackFeed()
            init(mixedContentListUrl)
            CoroutineScope(Dispatchers.Main).launch { MultiFeedFactory.create(this, feeds = arrayListOf(feed)).resultChannel.start() }
        }

        fun stopMixedStackFeed() {
            feed?.stopFeed()
        }

        fun clearDown() {
            stopMixedStackFeed()
        }
    }

    private fun loadMixedContent() {
        MixedStackRepo().startMixedStackFeed(contentlist)
    }

    /**
     * Called after Gson deserialization, so each parsed item starts its own feed for its
     * contentlist.
     */
    override fun gsonPostProcess() {
        loadMixedContent()
    }

    /**
     * Leaves out id and the loaded data.
     */
    override fun toString(): String {
        return "StackItem(title=$title, stack=$stack, layout=$layout, contentlist=$contentlist, accesslevel=$accesslevel, playButton=$playbutton)"
    }
}
