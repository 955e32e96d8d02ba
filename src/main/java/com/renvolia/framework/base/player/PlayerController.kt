package com.renvolia.framework.base.player

import media.MediaItem
import media.PlayerEventListener

/**
 * A route that plays items of type T (the internet route, the local route, a cast device).
 */
interface PlayerController<T : MediaItem> {

    fun getCurrentItem(): T?

    fun play()

    fun pause()

    fun stop()

    fun reset()

    fun seekTo(position: Long)

    fun setMuted(muted: Boolean)

    fun getVolume(): Int

    fun isBuffering(): Boolean

    fun getPlaybackSpeed(): Float

    fun getPosition(): Long

    fun getDuration(): Long

    fun getStartTimeMs(): Long

    fun getPlaybackState(): AIMPlayerEvent.PlaybackState

    fun addListener(listener: PlayerEventListener)

    /** Same as addListener; used by the route controller when it switches routes. */
    fun addPlayerListener(listener: PlayerEventListener) = addListener(listener)

    fun release() {}
}
