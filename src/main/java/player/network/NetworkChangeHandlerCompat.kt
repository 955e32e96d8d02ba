package player.network

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.notification.MediaNotifier
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import media.StreamService

// The minified names the network handler calls on the player and its media session.

/** The session's current playback state; an empty one while there is no session. */
internal fun MediaSessionHandler.y(): PlaybackStateCompat =
    mediaSession?.controller?.playbackState ?: PlaybackStateCompat.Builder().build()

/** The state's error code. */
internal val PlaybackStateCompat.g: Int
    get() = errorCode

/** The state (PlaybackStateCompat.STATE_*). */
internal val PlaybackStateCompat.a: Int
    get() = state

/** The media session, or null before the player set one up. */
internal val MediaSessionHandler.h: MediaSessionCompat?
    get() = mediaSession

/** Sets the session's playback state. */
internal fun MediaSessionCompat.g(state: PlaybackStateCompat) = setPlaybackState(state)

/** The service the player is on. */
internal val Player.j: StreamService?
    get() = currentService

internal fun Player.h(): AIMPlayerEvent.PlaybackState = getPlaybackState()

internal fun Player.D(): Long = getPosition()

/** Whether the current source is live (not on demand). */
internal fun Player.t(): Boolean = currentSource?.isOnDemand() != true

/**
 * Shows the track and state on the session again; the position shown is the player's own.
 */
@Suppress("UNUSED_PARAMETER")
internal fun MediaSessionHandler.v(
    isLive: Boolean,
    position: Long,
    state: AIMPlayerEvent.PlaybackState,
    track: StreamService,
    hasNext: Boolean,
    hasPrevious: Boolean
) {
    update(MediaNotifier.fromMetadata(track, state, isLive, false, hasNext, hasPrevious, null))
}
