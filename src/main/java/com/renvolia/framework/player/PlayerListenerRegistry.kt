/*
 * Keeps the PlayerCallback objects for one Player2 in a list. A callback already in the list is
 * not added again, so each one is held once; removeCallback drops it.
 */
package com.renvolia.framework.player

import com.renvolia.framework.base.player.Player2
import kotlinx.coroutines.channels.ReceiveChannel
import media.PlayerCallback
import media.PlayerRegistry

class PlayerListenerRegistry(
    private val player: Player2
) : PlayerRegistry {

    private val intervalMs: Long = 1000

    private val callbacks = mutableListOf<PlayerCallback>()

    private var channel: ReceiveChannel<Unit>? = null


    override fun addCallback(callback: PlayerCallback) {

        if (callbacks.contains(callback)) {
            return
        }

        callbacks.add(callback)

    }

    override fun removeCallback(callback: PlayerCallback) {

        callbacks.remove(callback)
    }
}
