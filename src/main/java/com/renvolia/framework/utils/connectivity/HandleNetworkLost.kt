/*
 * Consumes ticker ticks after a network loss. Once the device reports offline, it tells
 * NetworkMonitor listeners and clears the stored type.
 */
package com.renvolia.framework.utils.connectivity

import appcontext.AppContextHolder
import com.renvolia.framework.base.util.connectivity.NetworkType
import kotlinx.coroutines.channels.ReceiveChannel
import logging.logDebug

internal suspend fun handleNetworkLost(tickerChannel: ReceiveChannel<Unit>) {
    for (unit in tickerChannel) {
        // wait one more tick before checking the network
        tickerChannel.receive()
        AppContextHolder.context.get()?.let {
            val online = isOnline(it)
            // Checking active makes each loss notify only once: the flag stays false until the
            // available handler sets it true again.
            if (!online && NetworkMonitor.active) {
                logDebug(it, "Network connection lost")
                NetworkMonitor.active = false
                for (l in NetworkMonitor.listeners) {
                    l.onNetworkLost()
                }
                NetworkMonitor.currentNetworkType = NetworkType.UNKNOWN
            }
        }
    }
}
