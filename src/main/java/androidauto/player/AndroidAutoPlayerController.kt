package androidauto.player

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import applifecycle.LifecycleCallback
import com.renvolia.framework.base.player.AIMPlayerEvent
import media.MediaSource2
import media.StreamService
import java.lang.ref.WeakReference

/**
 * Playback state of the Android Auto session: the queue shown, the item playing, and the
 * session's playback state.
 */
object AndroidAutoPlayerController : LifecycleCallback {

    /** The queue last published to Android Auto. */
    var emptyQueueState: QueueState = QueueState(null, "")

    var currentPlayable: StreamService? = null

    /** The service whose metadata is shown. */
    val nowPlaying: StreamService?
        get() = currentPlayable

    var contextRef: WeakReference<Context> = WeakReference(null)

    var state: PlayerState2 = PlayerState2(null, null, null)

    /** Index in the queue of the item chosen last. */
    var retryCount: Int = 0

    /** Makes the service the one shown, ready to play its source when asked. */
    fun preloadService(service: StreamService, source: MediaSource2) {
        currentPlayable = service
    }

    fun updatePlayback(
        speed: Float,
        playbackState: AIMPlayerEvent.PlaybackState,
        playable: StreamService,
        canSkipNext: Boolean,
        canSkipPrevious: Boolean
    ) {
        currentPlayable = playable
        val session = state.session ?: return
        val sessionState = when (playbackState) {
            AIMPlayerEvent.PlaybackState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
            AIMPlayerEvent.PlaybackState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
            AIMPlayerEvent.PlaybackState.BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            AIMPlayerEvent.PlaybackState.STOPPED -> PlaybackStateCompat.STATE_STOPPED
            AIMPlayerEvent.PlaybackState.UNKNOWN -> PlaybackStateCompat.STATE_NONE
        }
        var actions = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        if (canSkipNext) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        if (canSkipPrevious) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(actions)
                .setActiveQueueItemId(retryCount.toLong())
                .setState(sessionState, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, speed)
                .build()
        )
    }
}
