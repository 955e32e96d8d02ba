package player2

import com.google.android.exoplayer2.b1_2
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerMeta
import com.renvolia.framework.player.exo.common.ExoPlayerController
import media.ExoMediaItem
import media.MediaItem
import media.MediaSource2
import media.PlayerEventListener
import media.StreamService

/**
 * Player that plays its items with the context held by [ContextHolder].
 */
class ExoPlayerWrapper(config: PlayerConfig) : PlayerMeta(), b1_2.c_2 {

    /**
     * No interceptors are passed here, so config.interceptors has no effect on this player.
     */
    private val player = ExoPlayerController(config.enabled, config.timeoutMs, config.maxRetries, config.cacheEnabled, config.userAgent, config.headers, config.adsLoaderProvider)

    override fun setMute(mute: Boolean) = player.mute(mute)

    override fun getProgressPercent(): Int = player.getProgressPercent()

    override fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    /**
     * -1 when no underlying player exists, as in getDuration.
     */
    override fun getPlaybackPosition(): Long = player.player?.t() ?: -1

    override fun addPlayerEventListener(listener: PlayerEventListener) {
        // Duplicates are skipped, so each listener is added once.
        if (!player.playerEventListeners.contains(listener)) {
            player.playerEventListeners.add(listener)
        }
    }

    override fun playMedia(item: MediaItem, source: MediaSource2, service: StreamService, startTimeMs: Long) {
        // Throws ClassCastException unless the item is an ExoMediaItem.
        val exoMediaItem = item as ExoMediaItem
        // ContextHolder.context must be assigned first or this throws; a collected context reaches
        // playLocal as null.
        player.playLocal(ContextHolder.context.get(), exoMediaItem, source, service, startTimeMs)
    }

    override fun isCacheEnabled(): Boolean = player.cacheEnabled

    override fun getCurrentItem(): MediaItem? = player.getCurrentBearer() as? ExoMediaItem

    override fun getPlaybackSpeed(): Float = player.player?.getPlaybackParameters()?.speed ?: 1.0f

    override fun getStartTimeMs(): Long = player.getPlaybackPosition()

    override fun getVolume(): Float = player.player?.t ?: 0f

    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState {
        return player.player?.let {
            player.mapPlaybackState(it.h(), it.d())
        } ?: AIMPlayerEvent.PlaybackState.STOPPED
    }

    override fun pause() = player.pause()

    override fun play() = player.play()

    override fun setVolume(float: Float) = player.setVolume(float)

    override fun stop() = player.stop()

    override fun release() {
        // Both listener lists are emptied and the current bearer is set to null along with
        // releasing the player.
        player.playerEventListeners.clear()
        player.lifecycleListeners.clear()
        player.release()
        player.setCurrentBearer(null)
    }

    override fun getDuration(): Long = player.player?.getDuration() ?: -1
}
