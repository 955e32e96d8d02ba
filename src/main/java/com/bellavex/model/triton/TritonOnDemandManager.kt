/*
 * Fetches an on-demand advert feed for a podcast item and, once it loads, puts the pre-roll audio
 * at the front of the player queue; when that advert ends, it tells a registered listener. init
 * must run first with the config flag on: it stores the player and registers with PlayerAdMonitor,
 * whose serviceStarted and adFinished callbacks drive the flow. serviceStarted calls play, play
 * calls request, and request subscribes to a new TritonFeed on the main dispatcher. currentService
 * and feed hold only the latest item and feed.
 */
package com.bellavex.model.triton

import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.feed.asAIMMultiFeedChannelWrapper
import com.renvolia.framework.player.Player
import remoteconfig.RemoteConfig
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.AppLogger
import logging.DebugManager as SdkUtils
import media.StreamService

object TritonOnDemandManager : AdMonitorListener {
    private var tritonListener: TritonListener? = null
    private var currentService: StreamService? = null

    var feed: TritonFeed? = null
        private set
    private var player: Player? = null
    var enabled: Boolean = false

    fun init(config: RemoteConfig?, player: Player) {
        AppLogger.instance.d("TritonOnDemandManager init()")
        // A missing config, a missing key or any value other than exactly "true" or "false" gives
        // false; then the player stays null and request returns early, so nothing happens.
        enabled = config?.getString("triton", "enabled")?.toBooleanStrictOrNull() ?: false
        if (!enabled) return
        this.player = player
        PlayerAdMonitor.init(player)
        PlayerAdMonitor.addAdMonitorListener(this)
    }

    fun insertAds(tritonListener: TritonListener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.tritonListener = tritonListener
    }

    fun play(podcastItem: PodcastItem, type: AdvertType) {
        AppLogger.instance.d("Triton Manager play: $podcastItem")
        currentService = podcastItem
        request(podcastItem, type) {
            // Index 0 plays the advert before anything already queued; nothing is inserted when
            // the result is null or has no pre-roll audio.
            it?.preRoll?.audio?.let { audio ->
                player?.insertItems(0, arrayListOf(audio))
            }
        }
    }

    override fun adFinished(advert: TritonAudio) {
        AppLogger.instance.d("Triton Manager finished: $advert")
        // Marking the advert complete stops serviceStarted from requesting the same pre-roll again
        // for that item.
        advert.isComplete = true
        // Notify the listener on the main thread shortly after the advert ends
        Timer().schedule(500) {
            CoroutineScope(Dispatchers.Main).launch {
                if (advert.type == AdvertType.PRE_ROLL) {
                    // Only pre-roll adverts reach the listener, with the item from the latest play
                    // call.
                    tritonListener?.adFinished(currentService)
                }
            }
        }
    }

    override fun serviceStarted(podcastItem: PodcastItem) {
        AppLogger.instance.d("Serviced Started: $podcastItem")
        // The != true test also treats a null preRoll or audio as not done, so such an item
        // triggers a request.
        if (podcastItem.preRoll?.audio?.isComplete != true) play(podcastItem, AdvertType.PRE_ROLL)
    }

    override fun serviceFinished(podcastItem: PodcastItem) {
        AppLogger.instance.d("Service finished: $podcastItem")
    }

    fun request(podcastItem: PodcastItem, type: AdvertType, onComplete: (PodcastItem?) -> Unit) {
        AppLogger.instance.d("Triton ad requested")
        val url = "https://od-spy.live.streamtheworld.com/ondemand/ars?stid=920363&type=$type&scenario=vast-multiple-media"
        if (url.isEmpty()) return
        if (!enabled) return
        SdkUtils.logFine(this@TritonOnDemandManager, "url: $url")
        val feedRequest = FeedRequest(
            feedName = "TritonFeed",
            url = url,
            headerBuilder = RequestHeaders(contentType = "application/json")
        )
        feed = TritonFeed(
            podcastItem = podcastItem,
            type = type,
            feedConfig = FeedConfig(loader = HttpFeedLoader(feedRequest))
        ) {}

        // The local copy keeps this coroutine on its own feed even if a later request replaces the
        // property.
        val requestFeed = feed
        CoroutineScope(Dispatchers.Main).launch {
            val feedChannelWrapper = asAIMMultiFeedChannelWrapper(arrayListOf(requestFeed))
            // consumeEach runs onComplete once for each result the subscription emits, not just
            // the first.
            requestFeed?.openSubscription()?.consumeEach { result ->
                if (result.success == true) {
                    SdkUtils.logFine(feedChannelWrapper, "Triton feed refreshed successfully")
                    (result.data as TritonOnDemand?)?.let { it ->
                        if (type == AdvertType.PRE_ROLL) {
                            // Only pre-roll results are stored on the item; for other types
                            // onComplete still gets the item unchanged.
                            podcastItem.preRoll = it
                        }
                        onComplete(podcastItem)
                    }
                } else {
                    // Both failure branches call onComplete(null), so callers learn of the
                    // failure.
                    result.error?.let { e ->
                        SdkUtils.logWarning(e, e, "Problem loading triton feed")
                        onComplete(null)
                    } ?: run {
                        SdkUtils.logTrace(feedChannelWrapper, "Problem loading triton feed")
                        onComplete(null)
                    }
                }
            }
        }
    }
}
