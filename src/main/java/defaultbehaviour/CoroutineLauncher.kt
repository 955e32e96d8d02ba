package defaultbehaviour

import android.content.Context
import com.bellavex.App
import com.renvolia.framework.base.util.connectivity.NetworkType
import com.renvolia.framework.player.Player
import com.renvolia.framework.utils.connectivity.isCellular
import media.MediaSource
import media.StreamService
import player.events.CastStreamBehaviour

/**
 * The default stream behaviour: playback always starts, the low quality stream is used on a
 * cellular network unless the profile's HD streams switch is on, and a network change while
 * playing restarts the service on the new network.
 */
open class CoroutineLauncher : CastStreamBehaviour {

    override fun shouldStartPlayback(context: Context, streamService: StreamService, mediaSource: MediaSource, player: Player): Boolean = true

    override fun shouldUseAlternativeStream(context: Context, streamService: StreamService, mediaSource: MediaSource, player: Player): Boolean =
        context.isCellular() && App.session?.preferences?.getBoolean("SettingsHDStreams", false) != true

    override fun onNetworkChanged(networkType: NetworkType, player: Player) {
        if (networkType != NetworkType.UNKNOWN && player.getCurrentSource()?.isOnDemand() == false &&
            player.getPlaybackState() != com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState.STOPPED
        ) {
            player.resetSources()
        }
    }
}
