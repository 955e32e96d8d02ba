/*
 * Turns IMA ad events into player events: each event is logged, and only two types are passed to
 * the owner's eventListener, with the owning factory as the event source.
 */
package ads.player

import logging.DebugManager as SdkUtils
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent

/**
 * AdEventRelay
 *
 * Events from the Google IMA sdk are forwarded back to the Player through the [eventListener]
 */
class AdEventRelay(private val owner: AdsMediaSourceFactory) : AdEvent.AdEventListener {

    override fun onAdEvent(adEvent: AdEvent) {
        SdkUtils.logDebug(owner, adEvent.toString())
        owner.apply {
            when (adEvent.type) {
                // Loading an ad, not its playback, is reported as AD_STARTED, and
                // ALL_ADS_COMPLETED becomes AD_COMPLETE. Other types are only logged, and a null
                // listener drops both.
                AdEvent.AdEventType.LOADED -> eventListener?.invoke(
                    AIMPlayerEvent(
                        this,
                        PlayerEvent.AD_STARTED
                    )
                )
                AdEvent.AdEventType.ALL_ADS_COMPLETED -> eventListener?.invoke(
                    AIMPlayerEvent(
                        this,
                        PlayerEvent.AD_COMPLETE
                    )
                )
                else -> {
                }
            }
        }
    }
}
