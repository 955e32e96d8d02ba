/*
 * Adapts the ExoPlayer controller to PlayerMeta for ad-bearing items, mostly by forwarding calls.
 * Before each stream starts, load hands the item, source and service to every configured
 * interceptor, whose intercept throws while any of these is still unset. Getters fall back to
 * fixed values when the controller has no player: -1 for position and duration, 0 for volume and
 * buffer, 1.0 for speed and STOPPED for state.
 */
package player2

import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerMeta
import com.renvolia.framework.player.exo.common.AimExoPlayer as ExoPlayerController
import media.AdPlaybackInfo
import media.MediaItem
import media.MediaSource2
import media.PlayerEventListener
import media.StreamService

/**
 * Player that hands the current item, source and service to the configured interceptors before playing.
 */
class ExoPlayerAdapter(val config: PlayerConfig) : PlayerMeta<PlayerConfig, AdPlaybackInfo>() {

    /**
     * The interceptor list given here is the same one that load fills in.
     */
    private val player = ExoPlayerController(
        config.enabled,
        config.timeoutMs,
        config.maxRetries,
        config.cacheEnabled,
        config.userAgent,
        config.headers,
        config.adsLoaderProvider,
        config.interceptors)

    override fun setMuted(mute: Boolean) = player.setMute(mute)

    override fun getProgressPercent(): Int = player.getProgressPercent()

    override fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    override fun getPlaybackPosition(): Long = player.player?.currentPosition ?: -1

    override fun addListener(listener: PlayerEventListener) {
        // Adding a listener that is already present is ignored, so it is held once.
        if (!player.playerEventListeners.contains(listener)) {
            player.playerEventListeners.add(listener)
        }
    }

    override fun load(item: MediaItem, source: MediaSource2, service: StreamService, startTimeMs: Long) {
        // Any item that is not an AdPlaybackInfo throws here, before any interceptor is touched.
        val adInfo = item as AdPlaybackInfo
        // Interceptors are filled before playStream, so all three values are set before playback
        // starts.
        config.interceptors?.forEach {
            it.bearer = adInfo
            it.service = service
            it.source = source
        }
        player.playStream(adInfo, source, service, startTimeMs)
    }

    override fun isCacheEnabled(): Boolean = player.cacheEnabled

    override fun getCurrentItem(): AdPlaybackInfo? = player.currentBearer as? AdPlaybackInfo

    override fun getPlaybackSpeed(): Float = player.player?.getPlaybackParameters()?.speed ?: 1.0f

    override fun getStartTimeMs(): Long = player.getPlaybackPosition()

    /**
     * Player volume from 0.0 to 1.0 becomes a whole percentage; for example, 0.75 gives 75.
     */
    override fun getVolume(): Int = ((player.player?.volume ?: 0f) * 100).toInt()

    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState {
        return player.player?.let {
            player.mapPlaybackState(it.playbackState, it.playWhenReady)
        } ?: AIMPlayerEvent.PlaybackState.STOPPED
    }

    override fun pause() = player.pause()

    override fun play() = player.play()

    override fun setVolume(volume: Float) = player.setVolume(volume)

    override fun stop() = player.stop()

    /**
     * Listeners are dropped first, then the player is released, then the current item is cleared
     * so getCurrentItem returns null afterwards.
     */
    override fun release() {
        player.playerEventListeners.clear()
        player.lifecycleListeners.clear()
        player.release()
        player.currentBearer = null
    }

    override fun getDuration(): Long = player.player?.duration ?: -1

    override fun isReady(): Boolean = player.player?.playbackState == com.google.android.exoplayer2.Player.STATE_READY

    override fun getBufferProgress(): Int = player.player?.bufferedPercentage ?: 0
}
