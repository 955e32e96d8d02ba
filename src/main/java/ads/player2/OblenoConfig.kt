/*
 * Holds the client ids, the optional bundle id and the tracker, lifecycle and consent objects that
 * the ad player adapter reads.
 */
package ads.player2

import androidx.work.k_2

import applifecycle.ActivityProvider

import com.renvolia.framework.base.consent.ConsentStore
import com.renvolia.framework.base.player.PlayerMeta
import com.renvolia.framework.lifecycle.AppLifecycleManager

import media.AdPlaybackInfo
import media.IMediaUrlTransformer as MediaUrlTransformer

import player2.ExoPlayerAdapter

import consentdata.ConsentDataSource

class OblenoConfig(
        val clientName: String,
        val clientId: String,
        sessionTracker: ExoPlayerAdapter?,
        appLifecycle: AppLifecycleManager?,
        val bundleId: String? = null,
        consentProvider: ConsentDataSource?
) : k_2() {
    /**
     * Constructor arguments are re-exposed here under wider types for the adapter.
     */
    val sessionTracker: PlayerMeta<*, AdPlaybackInfo>? = sessionTracker
    val appLifecycle: ActivityProvider? = appLifecycle
    val consentProvider: ConsentStore? = consentProvider
    /**
     * Fixed at null, so load() in the adapter uses the URL it built unchanged.
     */
    val urlRewriter: MediaUrlTransformer? = null
}
