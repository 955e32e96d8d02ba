package com.renvolia.framework.player.common.mediasession

import android.content.Context
import android.os.Bundle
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

    val callback = object : MediaSessionCompat.Callback() {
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
        val session = session(context)
        update(notification)
        session.isActive = true
    }

    private fun session(context: Context): MediaSessionCompat =
        mediaSession ?: MediaSessionCompat(context.applicationContext, "Player").also {
            it.setCallback(callback)
            mediaSession = it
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
        // A stop that follows an error leaves the error shown, until something plays again.
        if (state == PlaybackStateCompat.STATE_STOPPED && session.controller.playbackState?.state == PlaybackStateCompat.STATE_ERROR) return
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

    /**
     * Shows a player error on the session (made first if the service has not yet been bound):
     * STATE_ERROR with the event's "error_code" (an ErrorCode value, which the network handler
     * reads back) and "error_message", Play offered to retry.
     */
    fun showError(context: Context, extras: Bundle?) {
        session(context).setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .setState(PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
                .setErrorMessage(extras?.getInt("error_code") ?: 0, extras?.getString("error_message"))
                .build()
        )
    }

    fun release() {
        mediaSession?.release()
        mediaSession = null
    }
}
