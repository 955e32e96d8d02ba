/*
 * Tracks connectivity changes and passes them to registered NetworkListener objects on the main
 * thread. ChangeCallback receives the system's availability and loss events and tracks analytics
 * at once. Each event also starts a five-second ticker, and after the first tick the matching
 * handler notifies every listener. The availability handler first refreshes currentNetworkType.
 * Every callback shares one copy-on-write listener list, so listeners can unregister while being
 * notified.
 */
package com.renvolia.framework.utils.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import appcontext.AppContextHolder

import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.util.connectivity.NetworkType

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import monitor.MonitorBase
import monitor.NetworkListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

object NetworkMonitor : MonitorBase<NetworkMonitorConfig>() {
    override val config: NetworkMonitorConfig = NetworkMonitorConfig

    /**
     * Transport types added to one request are alternatives, so a network with any one of
     * cellular, Wi-Fi or Ethernet matches.
     */
    val networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .build()

    /**
     * Copy-on-write, so a listener such as ConnectivityDialog can remove itself inside
     * onNetworkChanged while forEach is iterating.
     */
    val listeners = CopyOnWriteArrayList<NetworkListener>()

    internal var currentNetworkType: NetworkType = NetworkType.UNKNOWN

    internal var active = true

    fun addListener(callback: NetworkListener) {
        if (listeners.contains(callback)) return
        listeners.add(callback)
    }

    /**
     * When a network has several transports, the order picks the label: Wi-Fi wins over Ethernet,
     * and Ethernet wins over cellular.
     */
    fun getNetworkType(context: Context): NetworkType = when {
        context.isWifi() -> NetworkType.WIFI
        context.isEthernet() -> NetworkType.ETHERNET
        context.isCellular() -> NetworkType.CELLULAR
        else -> NetworkType.UNKNOWN
    }

    private fun handleNetworkAvailable(tickerChannel: ReceiveChannel<Unit>) {
        CoroutineScope(Dispatchers.Main).launch {
            // wait one tick so the connection can settle before notifying
            tickerChannel.receive()
            tickerChannel.cancel()
            // With no context available, the previous network type is reported again.
            AppContextHolder.context.get()?.let { currentNetworkType = getNetworkType(it) }
            listeners.forEach { it.onNetworkChanged(currentNetworkType) }
        }
    }

    private fun handleNetworkLost(tickerChannel: ReceiveChannel<Unit>) {
        CoroutineScope(Dispatchers.Main).launch {
            // wait one tick so the connection can settle before notifying
            tickerChannel.receive()
            tickerChannel.cancel()
            listeners.forEach { it.onNetworkLost() }
        }
    }

    internal class ChangeCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Each event gets its own ticker and coroutine, so two quick events each notify five
            // seconds after their own arrival.
            handleNetworkAvailable(
                ticker(TimeUnit.SECONDS.toMillis(5))
            )

            config.analytics?.track(AIMAnalyticEvent.Event.NETWORK_CONNECTION_CHANGE)
        }

        override fun onLost(network: Network) {
            handleNetworkLost(
                ticker(TimeUnit.SECONDS.toMillis(5))
            )

            config.analytics?.track(AIMAnalyticEvent.Event.NETWORK_CONNECTION_CHANGE)
        }
    }
}
