// Stands in for the bundled ad SDK's ad player interface (com.obleno, served by no registry): what
// the SDK asks of a player that plays its ads (the SDK's own InternalAdPlayer, the app's adapter).
package com.obleno.common

import android.view.Surface
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState

interface AdPlayer {
    enum class Status { UNKNOWN, INITIALIZED, BUFFERING, BUFFERING_FINISHED, PLAYING, PAUSED, FINISHED, FAILED }

    data class MetadataItem(val key: String, val value: String)

    interface Listener {
        fun onLoading(index: Int?) {}
        fun onLoadingFinished(index: Int?) {}
        fun onBuffering() {}
        fun onBufferingFinished() {}
        fun onPlay() {}
        fun onPause() {}
        fun onResume() {}
        fun onVolumeChanged(volume: Float) {}
        fun onTrackChanged(index: Int) {}
        fun onSeekToTrackEnd(index: Int) {}
        fun onEnded() {}
        fun onError(error: String) {}
        fun onMetadata(metadataList: List<MetadataItem>) {}
        fun onVideoSizeChanged(player: AdPlayer, width: Int, height: Int) {}
    }

    val playerCapabilities: List<PlayerCapabilities>
    val isBufferingWhilePaused: Boolean
    val name: String
    val version: String
    var volume: Float
    val currentTime: Double
    val playerState: List<PlayerState>
    val duration: Double?
    var cacheAssetsHint: Boolean
    var enqueueEnabledHint: Boolean

    fun status(): Status
    fun play()
    fun pause()
    fun reset()
    fun seekTo(position: Double)
    fun seekToTrackEnd()
    fun load(creativeUrlString: String)
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    fun enqueue(creativeUrlString: String, index: Int) {}
    fun dequeue(index: Int) {}
    fun setVideoState(videoState: AdVideoState?) {}
    fun setVideoSurface(surface: Surface) {}
    fun clearVideoSurface(surface: Surface) {}
}
