package app.media

import android.support.v4.media.session.PlaybackStateCompat

/** Playback states the media session is set to outside normal playback. */
object SessionStates {

    /** Shown in place of an error once the network is back: stopped, ready to play again. */
    val fallback: PlaybackStateCompat = PlaybackStateCompat.Builder()
        .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE)
        .setState(PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
        .build()
}
