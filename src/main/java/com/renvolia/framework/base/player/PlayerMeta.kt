package com.renvolia.framework.base.player

import media.MediaItem
import media.MediaSource2
import media.StreamService

/**
 * Base of the engines that play one item at a time (ExoPlayer routes, the ad player).
 *
 * @param C the engine's configuration type
 * @param T the item type it plays
 */
abstract class PlayerMeta<C, T : MediaItem> : PlayerController<T> {

    /** Starts playing the item of the source and service, from position (ms) when above 0. */
    abstract fun load(item: MediaItem, source: MediaSource2, service: StreamService, position: Long)

    open fun getPlaybackPosition(): Long = -1

    open fun getProgressPercent(): Int = 0

    open fun isCacheEnabled(): Boolean = false

    open fun setVolume(volume: Float) {}

    /** True once the engine has loaded its item and can play it at once. */
    open fun isReady(): Boolean = false

    /** How much of the item is buffered, in percent. */
    open fun getBufferProgress(): Int = 0

    override fun getPosition(): Long = getPlaybackPosition()

    override fun isBuffering(): Boolean = getPlaybackState() == AIMPlayerEvent.PlaybackState.BUFFERING

    override fun reset() = stop()
}
