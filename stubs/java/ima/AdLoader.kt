// Stands in for the ExoPlayer IMA extension's ads loader (served by no registry here). Its ad
// request finds no ad: each started source is told it has an empty ad schedule, so the content
// plays on its own.
package ima

import android.content.Context
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

class AdLoader(val context: Context, val settings: AdConfig.Settings, val factory: Factory) : AdsLoader {

    /** Makes the IMA SDK objects; none are needed when no ad is found. */
    class Factory

    @JvmField
    var pendingPlayer: Player? = null

    @JvmField
    var playerSet: Boolean = false

    private var player: Player? = null

    override fun setPlayer(player: Player?) {
        pendingPlayer = player
        playerSet = true
    }

    override fun release() {
        player = null
        pendingPlayer = null
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        player = pendingPlayer
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        player = null
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {}
}
