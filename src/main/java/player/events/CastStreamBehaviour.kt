package player.events

import android.content.Context
import com.renvolia.framework.base.util.connectivity.NetworkType
import com.renvolia.framework.player.Player
import media.MediaSource
import media.StreamService

/**
 * Decides whether cast playback starts and how the player reacts to network changes.
 */
interface CastStreamBehaviour {

	fun shouldStartPlayback(context: Context, streamService: StreamService, mediaSource: MediaSource, player: Player): Boolean

	fun onNetworkChanged(networkType: NetworkType, player: Player)

	/** True when the source's alternative (low quality) stream should be played rather than its default one. */
	fun shouldUseAlternativeStream(context: Context, streamService: StreamService, mediaSource: MediaSource, player: Player): Boolean = false

}
