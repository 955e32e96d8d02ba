package com.renvolia.framework.base.player

import android.graphics.Bitmap

/**
 * What the media notification shows for the current service.
 */
class PlayerNotification(
    val smallIcon: Int? = null,
    val imageUrl: String? = null,
    val imageUrlFailover: String? = null,
    val imageResource: Int? = null,
    var image: Bitmap? = null,
    val stationName: String? = null,
    val appName: String? = null,
    val stationTitle: String? = null,
    val stationDescription: String? = null,
    val playbackState: AIMPlayerEvent.PlaybackState = AIMPlayerEvent.PlaybackState.UNKNOWN,
    val previousPlaybackState: AIMPlayerEvent.PlaybackState? = null,
    val canSkipForward: Boolean = false,
    val canSkipBack: Boolean = false,
    val showDisconnect: Boolean = false,
    val isLive: Boolean = false,
    val isDVR: Boolean = false,
    val duration: Long = -1L,
    val notificationId: Int? = null
) {

    override fun toString(): String {
        return "PlayerNotification(title=$stationTitle, description=$stationDescription, state=$playbackState)"
    }

    companion object {

        /** The pause action is offered while playing. */
        @JvmStatic
        fun canPause(state: AIMPlayerEvent.PlaybackState?, previous: AIMPlayerEvent.PlaybackState?): Boolean =
            state == AIMPlayerEvent.PlaybackState.PLAYING

        /** The stop action is offered while buffering. */
        @JvmStatic
        fun canStop(state: AIMPlayerEvent.PlaybackState?, previous: AIMPlayerEvent.PlaybackState?): Boolean =
            state == AIMPlayerEvent.PlaybackState.BUFFERING
    }
}
