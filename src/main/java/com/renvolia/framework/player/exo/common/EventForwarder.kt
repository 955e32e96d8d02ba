/*
 * Passes each player event to every listener in the player's playerEventListeners.
 */
package com.renvolia.framework.player.exo.common

import com.renvolia.framework.base.player.AIMPlayerEvent

internal class EventForwarder(private val player: AimExoPlayer) : ((AIMPlayerEvent) -> Unit) {
    override fun invoke(evt: AIMPlayerEvent) {
        player.playerEventListeners.forEach { handler -> handler.playerEventReceived(evt) }
    }
}
