/*
 * Consumes ticker ticks after a network becomes available and tells NetworkMonitor listeners when
 * the detected network type changes.
 */
package com.renvolia.framework.utils.connectivity

import appcontext.AppContextHolder
import kotlinx.coroutines.channels.ReceiveChannel
import logging.logDebug

internal suspend fun handleNetworkAvailable(tickerChannel: ReceiveChannel<Unit>) {
    for (unit in tickerChannel) {
        // wait one more tick before checking the network
        tickerChannel.receive()
        AppContextHolder.context.get()?.let {
            val networkType = NetworkMonitor.getNetworkType(it)
            // Listeners fire only when the type changes, but the type is stored on every check.
            // After a loss resets it to UNKNOWN, any known type fires.
            if (networkType != NetworkMonitor.currentNetworkType) {
                NetworkMonitor.active = true
                logDebug(it, "Network connection gained :- " + networkType.name)
                for (l in NetworkMonitor.listeners) {
                    l.onNetworkChanged(networkType)
                }
            }
            NetworkMonitor.currentNetworkType = networkType
        }
    }
}
