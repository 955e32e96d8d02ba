package com.renvolia.framework.base.player

import android.os.Bundle

/**
 * An event sent by a player (or a route) to its listeners.
 *
 * @property mPlayer the object that sent the event
 * @property mPlayerEvent what happened
 * @property mPlaybackState the playback state, for PLAYBACK events; UNKNOWN otherwise
 * @property type the type of the source that was playing
 * @property extras details, e.g. "error_code"/"error_message" for ERROR, "metatdata_type" for METADATA
 */
class AIMPlayerEvent(
    val mPlayer: Any?,
    val mPlayerEvent: PlayerEvent,
    val mPlaybackState: PlaybackState = PlaybackState.UNKNOWN,
    val type: SourceType = SourceType.IP,
    val extras: Bundle? = null
) {

    enum class PlayerEvent {
        UNKNOWN,
        PLAYBACK,
        PROGRESS,
        METADATA,
        COMPLETE,
        ERROR,
        AD_STARTED,
        AD_COMPLETE,
        CAST_DEVICES_PRESENT,
        NO_CAST_DEVICES_PRESENT,
        CAST_DEVICE_CONNECTED,
        CAST_DEVICE_DISCONNECTED
    }

    enum class PlaybackState {
        UNKNOWN,
        STOPPED,
        PAUSED,
        BUFFERING,
        PLAYING
    }

    /** Kind of the metadata in a METADATA event ("metatdata_type" extra, as the ordinal). */
    enum class MetaDataType {
        PLAIN_TEXT,
        BUNDLE
    }

    override fun toString(): String {
        return "AIMPlayerEvent(event=$mPlayerEvent, state=$mPlaybackState, type=$type, extras=$extras)"
    }
}
