package com.renvolia.framework.player

import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.Player2
import media.MediaSource2
import media.PlayerEventListener
import media.PlayerEventListener2
import media.PlayerRegistry
import media.StreamService

/**
 * A Player2 that plays nothing: every command is a no-op and every query returns a fixed value.
 */
open class NullPlayer : Player2 {
    override fun createListenerRegistry(): PlayerRegistry {
        // Returns a real registry, so callbacks can be added, but nothing in this class calls
        // them.
        return PlayerListenerRegistry(this)
    }

    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState {

        // UNKNOWN rather than STOPPED, unlike NullTypedPlayer.
        return AIMPlayerEvent.PlaybackState.UNKNOWN
    }

    override fun getCurrentService(): StreamService? {

        // does nothing
        return null
    }

    override fun getCurrentSource(): MediaSource2? {

        // does nothing
        return null
    }

    override fun setMuted(muted: Boolean) {
        // does nothing
    }

    override fun addStateListener(listener: PlayerEventListener2) {
        // does nothing
    }

    override fun play() {
        // does nothing
    }

    override fun release() {
        // does nothing
    }

    /**
     * Index 0 is returned even though no services are loaded.
     */
    override fun getCurrentIndex(): Int {

        // does nothing
        return 0
    }

    override fun hasPrevious(): Boolean {

        // does nothing
        return false
    }

    override fun hasNext(): Boolean {

        // does nothing
        return false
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

    override fun loadServices(index: Int, services: List<StreamService>) {
        // does nothing
    }

    override fun removeListener(listener: PlayerEventListener) {
        // does nothing
    }

    /**
     * -1 is also returned by getDuration, getStartTimeMs and getServiceStartTime.
     */
    override fun getPosition(): Long {

        // does nothing
        return -1
    }

    override fun clear() {
        // does nothing
    }

    override fun reset() {
        // does nothing
    }

    override fun resetSources() {
        // does nothing
    }

    override fun getDuration(): Long {

        // does nothing
        return -1
    }

    override fun getStartTimeMs(): Long {

        // does nothing
        return -1
    }

    override fun getServiceStartTime(service: StreamService): Long {

        // does nothing
        return -1
    }

}
