/*
 * Reacts to a regained network connection. If the error code from the session handler maps to
 * CONNECTION_ERROR, it passes SessionStates.fallback on while the state is STATE_ERROR, and it
 * republishes the player's current values when a track is loaded. In every case it then forwards
 * the network type and Player to the cast stream behaviour. Losing the network does nothing.
 */
package player.network

import android.support.v4.media.session.PlaybackStateCompat
import app.connectivity.NetworkStateListener
import app.media.SessionStates
import app.stream.CastStreamBehaviour
import com.renvolia.framework.base.player.ErrorCode
import com.renvolia.framework.base.util.connectivity.NetworkType
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler

class NetworkChangeHandler(private val ipStreamSelectBehaviour: CastStreamBehaviour) : NetworkStateListener {

    override fun onNetworkLost() {}
    override fun onNetworkAvailable(type: NetworkType) {

        val handler = MediaSessionHandler
        // Any other error code skips recovery and goes straight to the stream behaviour.
        if (ErrorCode.map[handler.y().g] == ErrorCode.CONNECTION_ERROR) {
            if (handler.y().a == PlaybackStateCompat.STATE_ERROR) {
                handler.h?.g(SessionStates.fallback)
            }

            val player = Player
            val track = player.j
            // With no track loaded, the session is not updated.
            track?.let {
                val playbackState = player.h()
                val playbackPosition = player.D()

                handler.v(
                    player.t(),
                    playbackPosition,
                    playbackState,
                    it,
                    player.hasNext(),
                    player.hasPrevious()
                )
            }
        }

        ipStreamSelectBehaviour.onNetworkChanged(type, Player)
    }

}
