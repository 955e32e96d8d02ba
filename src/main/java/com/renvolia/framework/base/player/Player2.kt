package com.renvolia.framework.base.player

import media.MediaSource2
import media.PlayerRegistry
import media.PlayerEventListener
import media.PlayerEventListener2
import media.StreamService

/**
 * A player of a list of services: it plays the current service's source on a route and tells
 * its listeners about state, service and source changes.
 */
interface Player2 {

    fun loadServices(index: Int, services: List<StreamService>)

    /** Plays the given source of the service; called by the source itself (MediaSource2.play2). */
    fun loadSource(service: StreamService, source: MediaSource2) {}

    fun getCurrentService(): StreamService?

    fun getCurrentSource(): MediaSource2?

    fun getCurrentIndex(): Int

    fun hasNext(): Boolean

    fun hasPrevious(): Boolean

    fun play()

    fun pause()

    fun stop()

    fun seekTo(position: Long)

    fun setMuted(muted: Boolean)

    /** Lowers the volume while another app holds transient audio focus. */
    fun setDucked(ducked: Boolean) {}

    fun getVolume(): Int

    fun getPlaybackState(): AIMPlayerEvent.PlaybackState

    fun getPosition(): Long

    fun getDuration(): Long

    fun getStartTimeMs(): Long

    fun getServiceStartTime(service: StreamService): Long

    fun addListener(listener: PlayerEventListener)

    fun removeListener(listener: PlayerEventListener)

    fun addStateListener(listener: PlayerEventListener2)

    fun removeStateListener(listener: PlayerEventListener2) {}

    fun createListenerRegistry(): PlayerRegistry

    fun clear()

    fun reset()

    fun resetSources()

    fun release()
}
