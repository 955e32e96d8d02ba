package com.renvolia.framework.player.common.mediasession

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerNotification
import com.renvolia.framework.player.Player

/**
 * The media session of the player: it shows the current service to the system (lock screen,
 * headsets, Android Auto) and routes their transport controls to [Player].
 */
object MediaSessionHandler {

    var mediaSession: MediaSessionCompat? = null

    private val callback = object : MediaSessionCompat.Callback() {
        override fun onPlay() = Player.play()
        override fun onPause() = Player.pause()
        override fun onStop() = Player.stop()
        override fun onSkipToNext() = Player.next(true)
        override fun onSkipToPrevious() = Player.previous()
        override fun onSeekTo(pos: Long) = Player.seekTo(pos)
        override fun onFastForward() = Player.forward()
        override fun onRewind() = Player.rewind()
    }

    /**
     * Creates the session on first use and shows the notification's service and state on it.
     *
     * @param analytics the app's analytics instance, when it tracks session use (unused here)
     */
    fun setUp(context: Context, analytics: Any?, notification: PlayerNotification) {
        val session = mediaSession ?: MediaSessionCompat(context.applicationContext, "Player").also {
            it.setCallback(callback)
            mediaSession = it
        }
        update(notification)
        session.isActive = true
    }

    /** Shows the notification's title, description, duration and playback state on the session. */
    fun update(notification: PlayerNotification) {
        val session = mediaSession ?: return
        session.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, notification.stationTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, notification.stationDescription)
                .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, notification.imageUrl)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, notification.duration)
                .build()
        )
        val state = when (notification.playbackState) {
            AIMPlayerEvent.PlaybackState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
            AIMPlayerEvent.PlaybackState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
            AIMPlayerEvent.PlaybackState.BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            AIMPlayerEvent.PlaybackState.STOPPED -> PlaybackStateCompat.STATE_STOPPED
            AIMPlayerEvent.PlaybackState.UNKNOWN -> PlaybackStateCompat.STATE_NONE
        }
        var actions = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_PLAY_PAUSE
        if (notification.canSkipForward) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        if (notification.canSkipBack) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(state, Player.getPosition(), 1f)
                .build()
        )
    }

    fun release() {
        mediaSession?.release()
        mediaSession = null
    }
}
