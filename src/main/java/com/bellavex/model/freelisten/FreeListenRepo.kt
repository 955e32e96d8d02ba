/*
 * Singleton that loads the user's free listen counts when trials are enabled in the feed config,
 * and spends one listen when a paywalled podcast plays long enough. init builds the HTTP feed and
 * collects its results on the main thread into freeListens. updateListens then publishes the
 * summed count as text in listens. As a player listener, it calls patchPlay, which lowers the
 * first item's count locally and reports the change. startFreeListenFeed stops any existing feed
 * before calling init again.
 */
package com.bellavex.model.freelisten

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.user.ReportingManager
import com.swrve.sdk.v0_2
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import com.renvolia.framework.core.Core
import com.renvolia.framework.feed.openMultiFeedChannel
import com.renvolia.framework.player.Player
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.logDebug
import logging.logFine
import logging.logTrace
import logging.logWarning
import media.PlayerEventListener

object FreeListenRepo : CommunicorpHeader(), PlayerEventListener {

    // region Public Vars
    var enabled: Boolean = false
    var feed: FreeListenFeed? = null
        private set
    /**
     * Observable display text for the total: "0" to "99", or "99+".
     */
    var listens: u<String> = u()
    // endregion Public Vars

    // region Private Vars
    private var freeListens: List<FreeListenItem>? = null
    // endregion Private Vars

    // region Public Methods
    fun canPlay(): Boolean { return (freeListens?.firstOrNull() ?: return false).currentListens > 0 }
    fun clearDown() = Player.removeListener(this)
    fun init() {

        logFine("init()")

        val feedConfig = Core.getFeedConfig()
        if (feedConfig != null && feedConfig.hasValue("revenuecat", "hasTrials")) {
            // A missing value, or any text other than "true" (case ignored), gives false.
            enabled = Core.getFeedConfig()?.getValue("revenuecat", "hasTrials").toBoolean()
        }

        val freeListenFeedEndpoint = Api.getUserFreeListens()

        // With no endpoint, or with trials disabled, no feed is created and no player listener is
        // added.
        if (freeListenFeedEndpoint.isNullOrEmpty() || !enabled) return

        logFine("url: $freeListenFeedEndpoint")
        headerBuilder = RequestHeaders(username = null, contentType = "application/json")
        val request = FeedRequest(
            feedName = FreeListenFeed::class.java.simpleName,
            url = freeListenFeedEndpoint,
            headerBuilder = headerBuilder
        )
        feed = FreeListenFeed(FeedConfig(loader = HttpFeedLoader(request)), onRequest)

        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription()?.consumeEach { result ->
                if (result.success == true) {
                    logFine("Free listen feed refreshed successfully")
                    // Each successful refresh replaces the whole list, which overwrites any local
                    // decrements made by patchPlay.
                    freeListens = result.data as List<FreeListenItem>?
                    updateListens()
                } else {
                    val error = result.error
                    if (error != null) error.logWarning(error, "Problem loading free listen feed")
                    else logTrace("Problem loading free listen feed")
                }
            }
        }
        Player.addListener(this)
    }

    override fun playerEventReceived(evt: AIMPlayerEvent) {

        val player = Player
        val item = player.currentService as? PodcastItem ?: return

        // Only paywalled podcasts that are not trailers count, and only while RevenueCat reports
        // trials.
        if (!RevenueCatManager.hasTrials || item.isTrailer == true || !(item.paywall ?: false)) return

        // Goes on when either the state is PLAYING or the event is PROGRESS.
        if ((evt.mPlaybackState != PlaybackState.PLAYING) && (evt.mPlayerEvent != PlayerEvent.PROGRESS)) return

        // trialSpent makes each item spend at most one listen, and purchased items never spend
        // one.
        if (!item.trialSpent && player.getPosition() >= 60000 && !RevenueCatManager.isPurchased(item)) {
            item.logDebug("Free trial used")
            item.trialSpent = true
            patchPlay()
        }
    }

    fun startFreeListenFeed() {

        stopFreeListenFeed()
        // init reads the config again and creates a new feed, which replaces the stopped one.
        init()

        CoroutineScope(Dispatchers.Main).launch {
            val feeds = v0_2.i(feed)
            val multiFeedWrapper = openMultiFeedChannel(this, feeds)
            multiFeedWrapper.resultChannel.q()
        }
    }

    fun stopFreeListenFeed() {
        feed?.stopFeed()
    }
    // endregion Public Methods

    // region Private Methods
    private fun patchPlay() {
        freeListens?.firstOrNull()?.let {
            // Only the first item is decremented, matching canPlay, which also checks only the
            // first item. The count is not clamped here; updateListens shows a negative total as
            // "0".
            it.currentListens = (it.currentListens - 1)
            ReportingManager.reportUpdateFreeListen()
            updateListens()
        }
    }

    /**
     * Sums every item's count, so counts of 3 and 120 give 123 and show "99+", and an empty list
     * shows "0". setValue must run on the main thread.
     */
    private fun updateListens() {
        freeListens?.let { l ->
            var totalListens = 0
            l.forEach {
                totalListens += it.currentListens
            }

            when {
                totalListens < 0 -> {
                    listens.setValue("0")
                }
                totalListens > 99 -> {
                    listens.setValue("99+")
                }
                else -> {
                    listens.setValue("$totalListens")
                }
            }
        }
    }
    // endregion Private Methods
}
