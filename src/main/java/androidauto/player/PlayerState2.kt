package androidauto.player

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.Player2
import com.renvolia.framework.base.player.PlayerNotification
import media.PlayerEventListener
import media.StreamService

/**
 * What the Android Auto service drives: the player, the media session, and the listener that
 * keeps the session's metadata, queue and state in step with the player.
 *
 * @property analytics the app's analytics instance, if session use is tracked (unused here)
 */
class PlayerState2(
    val player: Player2?,
    val session: MediaSessionCompat?,
    val analytics: Any?
) {

    val playbackListener: SessionUpdater? = player?.let { SessionUpdater(it) }

    /** What this state registered with the player; released when another state replaces it. */
    val activityProvider: SessionUpdater?
        get() = playbackListener

    inner class SessionUpdater(private val player: Player2) : PlayerEventListener {

        init {
            player.addListener(this)
        }

        /** Shows the notification's title, description and image on the session. */
        fun updateMetadata(context: Context, session: MediaSessionCompat?, detail: PlayerNotification) {
            session?.setMetadata(
                MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, detail.stationTitle)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, detail.stationName)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, detail.stationDescription)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, detail.imageUrl)
                    .build()
            )
        }

        /** The items to play in order; null for a single item. */
        fun setPlaylist(playlist: List<MediaSessionCompat.QueueItem>?) {
            session?.setQueue(playlist)
        }

        override fun playerEventReceived(evt: AIMPlayerEvent) {
            if (evt.mPlayerEvent != AIMPlayerEvent.PlayerEvent.PLAYBACK) return
            val service = player.getCurrentService() ?: return
            AndroidAutoPlayerController.updatePlayback(
                1.0f, evt.mPlaybackState, service, player.hasNext(), player.hasPrevious()
            )
        }

        override fun onServiceChanged(service: StreamService?) {
            AndroidAutoPlayerController.currentPlayable = service
        }

        fun release() {
            player.removeListener(this)
        }
    }
}
