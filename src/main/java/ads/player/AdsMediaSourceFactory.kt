/*
 * Supplies the ads loader for media items. Each request builds an AdLoader whose IMA settings
 * carry an AdEventRelay bound to this factory, so ad events come back through eventListener. The
 * player given at construction is attached to every loader built.
 */
package ads.player

import android.os.Looper
import player2.ContextHolder as Lists
import com.google.android.exoplayer2.util.Assertions as StateChecks
import com.google.android.exoplayer2.Player as b1_2
import com.google.android.exoplayer2.ExoPlayer as k1_2
import com.google.android.exoplayer2.MediaItem as q0_2
import com.google.android.exoplayer2.source.ads.AdsLoader as e_2
import com.renvolia.framework.base.player.AIMPlayerEvent
import ima.AdConfig
import ima.AdLoader

class AdsMediaSourceFactory(
    player: k1_2?,
    val eventListener: (AIMPlayerEvent.() -> Unit)?
) : e_2.Provider {

    /**
     * Held as the plain Player type; null is allowed and passes the looper check below.
     */
    private val player: b1_2? = player

    override fun getAdsLoader(adsConfiguration: q0_2.AdsConfiguration): AdLoader? {
        // With no context held, no loader is built and null is returned.
        Lists.context.get()?.run {
            val context = applicationContext
            val adDisplayContainer = AdLoader.Factory()
            val adEventRelay = AdEventRelay(this@AdsMediaSourceFactory)
            val imaSdkSettings = AdConfig.Settings(
                10000L,
                -1,
                -1,
                true,
                true,
                -1,
                adEventRelay
            )
            return AdLoader(
                context,
                imaSdkSettings,
                adDisplayContainer
            ).apply {
                // Both checks throw IllegalStateException: the request must come on the main
                // thread, and a non-null player must use the main looper. pendingPlayer and
                // playerSet are set only after both pass.
                StateChecks.checkState(Looper.myLooper() == Looper.getMainLooper())
                StateChecks.checkState(player == null || player.applicationLooper == Looper.getMainLooper())
                pendingPlayer = player
                playerSet = true
            }
        }
        return null
    }
}
