package com.renvolia.framework.base.player

import media.MediaItem
import media.MediaSource2
import media.PlayerEventListener
import media.StreamService

/**
 * Property-style face of a player engine, for engines that wrap another one (the ad player reads
 * its state from the engine it drives).
 */
abstract class AdPlayerMeta {

    abstract val isReady: Boolean

    abstract val playbackState: AIMPlayerEvent.PlaybackState

    abstract val currentItem: MediaItem?

    abstract var volume: Float

    abstract val position: Long

    abstract val startTimeMs: Long

    abstract val duration: Long

    abstract val bufferProgress: Int

    abstract fun getPlaybackSpeed(): Float

    abstract fun setMuted(muted: Boolean)

    /** Starts playing the item of the source and service, from position (ms) when above 0. */
    abstract fun load(item: MediaItem, source: MediaSource2, service: StreamService, position: Long)

    abstract fun seekTo(position: Long)

    abstract fun play()

    abstract fun pause()

    abstract fun stop()

    abstract fun reset()

    abstract fun addListener(listener: PlayerEventListener)
}
