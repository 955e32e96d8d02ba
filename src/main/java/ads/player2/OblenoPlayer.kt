/*
 * Presents an ad-capable player by reading nearly all state from core.config.sessionTracker, with
 * fixed defaults when that tracker is null. Volume, play and pause go to the adapter in core,
 * while seek, stop, mute and speed go straight to the tracker. A load records the request on core,
 * then either loads the tracker directly when advertising is disabled or asks core.streamManager
 * to play the item's URL, loading directly only if that call throws a NullPointerException. Reset
 * clears core's listener lists and states before resetting the tracker.
 */
package ads.player2

import com.obleno.common.AdPlayer
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AdPlayerMeta as PlayerMeta
import media.AdPlaybackInfo
import media.MediaItem
import media.MediaSource2
import media.PlayerEventListener
import media.StreamService
import logging.DebugManager as SdkUtils

class OblenoPlayer(config: OblenoConfig) : PlayerMeta() {

    val core = OblenoPlayerAdapter(config)

    /**
     * Reports not ready whenever no tracker is attached, so callers cannot tell a missing tracker
     * from a tracker that is still preparing.
     */
    override val isReady: Boolean
        get() = core.config.sessionTracker?.isReady ?: false

    override val playbackState: AIMPlayerEvent.PlaybackState
        get() = core.config.sessionTracker?.playbackState ?: AIMPlayerEvent.PlaybackState.UNKNOWN

    /**
     * The nullable cast lets a null item pass through, but a non-null item that is not an
     * AdPlaybackInfo throws ClassCastException.
     */
    override val currentItem: MediaItem?
        get() = core.config.sessionTracker?.currentItem as AdPlaybackInfo?

    override var volume: Float
        get() = core.volume
        set(value) {
            core.volume = value
        }

    /**
     * -1 marks "no tracker" here and in startTimeMs and duration, so callers must treat negatives
     * as unknown rather than as a time.
     */
    override val position: Long
        get() = core.config.sessionTracker?.position ?: -1L

    override val startTimeMs: Long
        get() = core.config.sessionTracker?.startTimeMs ?: -1L

    override val duration: Long
        get() = core.config.sessionTracker?.duration ?: -1L

    override val bufferProgress: Int
        get() {
            return core.config.sessionTracker?.bufferProgress ?: 0
        }

    override fun getPlaybackSpeed(): Float {
        return core.config.sessionTracker?.getPlaybackSpeed() ?: 1.0f
    }

    override fun setMuted(muted: Boolean) {
        core.config.sessionTracker?.setMuted(muted)
    }

    override fun load(item: MediaItem, source: MediaSource2, service: StreamService, position: Long) {
        // The item must be an AdPlaybackInfo, or this throws ClassCastException before any state
        // on core changes.
        val playbackInfo = item as AdPlaybackInfo
        core.source = source
        core.adPlaybackInfo = playbackInfo
        // The pending request is stored before the clientId check, so it stays set even when the
        // load is refused below.
        core.pendingLoad = PendingPlayRequest(playbackInfo, source, service, position)
        val config = core.config
        if (config.clientId.isEmpty()) {
            SdkUtils.logError(core, "Could not begin playback of $service player id is empty")
        } else {
            // Only a Boolean true counts; a missing key, null extras or a string "true" all take
            // the ads path.
            val isAdvertisingDisabled = playbackInfo.extras?.get("disable_advertising") == true
            val player = config.sessionTracker
            if (isAdvertisingDisabled) {
                player?.load(playbackInfo, source, service, position)
            } else {
                try {
                    // If streamManager is null the safe call skips play without throwing, so
                    // nothing loads and the fallback below never runs.
                    core.streamManager?.play(playbackInfo.url ?: "")
                } catch (e: NullPointerException) {
                    // Fall back to playing without ads
                    SdkUtils.logException(core, e)
                    // Only a NullPointerException falls back to a direct load; any other exception
                    // from play propagates to the caller.
                    player?.load(playbackInfo, source, service, position)
                }
            }
        }
    }

    override fun seekTo(position: Long) {
        core.config.sessionTracker?.seekTo(position = position)
    }

    override fun play() {
        core.play()
    }

    override fun pause() {
        core.pause()
    }

    override fun stop() {
        core.config.sessionTracker?.stop()
    }

    override fun reset() {
        // The tracker is reset last, after core's own listeners, states and status are cleared.
        core.listeners.clear()
        core.eventListeners.clear()
        core.playerStates.clear()
        core.status = AdPlayer.Status.UNKNOWN
        core.config.sessionTracker?.reset()
    }

    override fun addListener(listener: PlayerEventListener) {
        // The tracker gets the listener on every call, so repeats may register it more than once
        // there, while core keeps it only once; with no tracker it is kept only in core.
        core.config.sessionTracker?.addListener(listener)
        if (!core.eventListeners.contains(listener)) {
            core.eventListeners.add(listener)
        }
    }
}
