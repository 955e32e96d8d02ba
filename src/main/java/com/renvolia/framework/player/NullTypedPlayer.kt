package com.renvolia.framework.player

import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerController
import media.MediaItem
import media.PlayerEventListener

/**
 * A PlayerController that has no item: commands are ignored and queries return fixed values.
 */
class NullTypedPlayer : PlayerController<MediaItem> {
    override fun getCurrentItem(): MediaItem? {
        return null
    }

    override fun play() {
        // does nothing
    }

    override fun isBuffering(): Boolean {

        // does nothing
        return false
    }

    /**
     * Normal speed is reported so callers using the rate get a neutral value.
     */
    override fun getPlaybackSpeed(): Float {

        // does nothing
        return 1.0f
    }

    override fun setMuted(muted: Boolean) {
        // does nothing
    }

    override fun addListener(listener: PlayerEventListener) {
        // does nothing
    }

    override fun seekTo(position: Long) {
        // does nothing
    }

    override fun getVolume(): Int {

        // does nothing
        return 0
    }

    override fun stop() {
        // does nothing
    }

    override fun pause() {
        // does nothing
    }

    override fun reset() {
        // does nothing
    }

    /**
     * -1 is also returned for duration and start time.
     */
    override fun getPosition(): Long {

        // does nothing
        return -1
    }

    override fun getDuration(): Long {

        // does nothing
        return -1
    }

    /**
     * Always STOPPED, so callers never see this player as playing.
     */
    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState {

        // does nothing
        return AIMPlayerEvent.PlaybackState.STOPPED
    }

    override fun getStartTimeMs(): Long {

        // does nothing
        return -1
    }
}
