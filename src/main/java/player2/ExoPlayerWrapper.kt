/*
 * Adapts the ExoPlayer controller to PlayerMeta for ExoMediaItem items, which it plays through
 * playLocal with the Context from ContextHolder. Unlike the adapter for ad items, it gets no
 * interceptors. Getters fall back to -1, 0, 1.0 or STOPPED when the controller has no player.
 */
package player2

import com.google.android.exoplayer2.Player as b1_2
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerMeta
import com.renvolia.framework.player.exo.common.AimExoPlayer as ExoPlayerController
import media.ExoMediaItem
import media.MediaItem
import media.MediaSource2
import media.PlayerEventListener
import media.StreamService

/**
 * Player that plays its items with the context held by [ContextHolder].
 */
class ExoPlayerWrapper(config: PlayerConfig) : PlayerMeta<PlayerConfig, ExoMediaItem>(), b1_2.Listener {

    /**
     * No interceptor list is passed, so config.interceptors has no effect here.
     */
    private val player = ExoPlayerController(config.enabled, config.timeoutMs, config.maxRetries, config.cacheEnabled, config.userAgent, config.headers, config.adsLoaderProvider)

    override fun setMuted(mute: Boolean) = player.setMute(mute)

    override fun getProgressPercent(): Int = player.getProgressPercent()

    override fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    override fun getPlaybackPosition(): Long = player.player?.currentPosition ?: -1

    /**
     * A listener that is already present is not added again.
     */
    override fun addListener(listener: PlayerEventListener) {
        if (!player.playerEventListeners.contains(listener)) {
            player.playerEventListeners.add(listener)
        }
    }

    override fun load(item: MediaItem, source: MediaSource2, service: StreamService, startTimeMs: Long) {
        // Items that are not an ExoMediaItem throw on this cast.
        val exoMediaItem = item as ExoMediaItem
        // ContextHolder.context must be assigned first or this throws; get() yields null once the
        // Context has been collected.
        player.playLocal(ContextHolder.context.get(), exoMediaItem, source, service, startTimeMs)
    }

    override fun isCacheEnabled(): Boolean = player.cacheEnabled

    /**
     * A current item of another type reads as null.
     */
    override fun getCurrentItem(): ExoMediaItem? = player.currentBearer as? ExoMediaItem

    override fun getPlaybackSpeed(): Float = player.player?.getPlaybackParameters()?.speed ?: 1.0f

    override fun getStartTimeMs(): Long = player.getPlaybackPosition()

    /**
     * A player volume of 0.5 reports as 50; with no player, the result is 0.
     */
    override fun getVolume(): Int = ((player.player?.volume ?: 0f) * 100).toInt()

    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState {
        return player.player?.let {
            player.mapPlaybackState(it.playbackState, it.playWhenReady)
        } ?: AIMPlayerEvent.PlaybackState.STOPPED
    }

    override fun pause() = player.pause()

    override fun play() = player.play()

    override fun setVolume(float: Float) = player.setVolume(float)

    override fun stop() = player.stop()

    /**
     * Listeners are cleared, the player is released, then the current item is reset so
     * getCurrentItem returns null.
     */
    override fun release() {
        player.playerEventListeners.clear()
        player.lifecycleListeners.clear()
        player.release()
        player.currentBearer = null
    }

    override fun getDuration(): Long = player.player?.duration ?: -1
}
