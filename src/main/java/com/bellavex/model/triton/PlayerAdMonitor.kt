/*
 * Singleton that registers on a Player as both event and state listener, and passes podcast start,
 * podcast finish and ad finish on to a single AdMonitorListener. isComplete is cleared whenever
 * the service changes and set on the first COMPLETE event, so only the first COMPLETE for each
 * service triggers a finish callback.
 */
package com.bellavex.model.triton

import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.Player

import media.MediaSource2
import media.PlayerEventListener
import media.PlayerEventListener2
import media.StreamService

import logging.AppLogger

object PlayerAdMonitor : PlayerEventListener, PlayerEventListener2 {

    var player : Player? = null
    var adMonitorListener : AdMonitorListener? = null

    var isComplete = false

    /**
     * Call this before events are expected, because playerEventReceived returns early while player
     * is null.
     */
    fun init(newPlayer : Player) {
        player = newPlayer
        player?.addListener(this)
        player?.addStateListener(this)
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun addAdMonitorListener(newAdMonitorListener : AdMonitorListener) {
        adMonitorListener = newAdMonitorListener
    }

    override fun onSourceChanged(service: MediaSource2?) {
    }

    override fun onServiceChanged(service: StreamService?) {
        isComplete = false
        when(service) {
            is PodcastItem -> {
                adMonitorListener?.serviceStarted(service)
            }
        }
    }

    override fun playerEventReceived(evt: AIMPlayerEvent) {

        AppLogger.d("PlayerAdMonitor: ${evt.mPlayerEvent.name}")

        if (player == null) return
        // The stream comes from Player's static currentService, not from the registered instance.
        val stream = Player.currentService ?: return

        if (evt.mPlayerEvent == AIMPlayerEvent.PlayerEvent.COMPLETE && !isComplete) {
            isComplete = true
            if (stream is PodcastItem) {
                adMonitorListener?.serviceFinished(stream)
            }
            if (stream is TritonAudio) {
                adMonitorListener?.adFinished(stream)
            }
        }
    }
}
