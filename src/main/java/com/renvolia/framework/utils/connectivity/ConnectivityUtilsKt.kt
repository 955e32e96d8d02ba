/*
 * Extension functions on Context that classify the device's active network by transport, using
 * ConnectivityManager capabilities. Each call looks up the active network afresh. If there is no
 * active network, or no capabilities for it, every function returns false. isOnline combines the
 * other checks and adds a Bluetooth case. NetworkMonitor.getNetworkType builds a single label from
 * the single-transport checks.
 */
package com.renvolia.framework.utils.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun Context.isCellular(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The non-local return inside the nested also blocks leaves as soon as capabilities are found;
    // reaching the final return means one of the two lookups gave null.
    connectivityManager.activeNetwork?.also { activeNetwork: Network ->
        connectivityManager.getNetworkCapabilities(activeNetwork)?.also { networkCapabilities: NetworkCapabilities ->
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }
    }
    return false
}

fun Context.isOnline(): Boolean {
    // Wi-Fi, Ethernet and cellular count as online on transport alone, without checking
    // NET_CAPABILITY_INTERNET; Bluetooth counts only when it also declares internet.
    return (this.isWifiOrEthernet() || this.isCellular()) ||
            run {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.activeNetwork?.also { activeNetwork: Network ->
                    connectivityManager.getNetworkCapabilities(activeNetwork)?.also { networkCapabilities: NetworkCapabilities ->
                        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) &&
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    }
                }
                false
            }
}

fun Context.isEthernet(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.activeNetwork?.also { activeNetwork: Network ->
        connectivityManager.getNetworkCapabilities(activeNetwork)?.also { networkCapabilities: NetworkCapabilities ->
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
    }
    return false
}

fun Context.isWifi(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.activeNetwork?.also { activeNetwork: Network ->
        connectivityManager.getNetworkCapabilities(activeNetwork)?.also { networkCapabilities: NetworkCapabilities ->
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
    }
    return false
}

/**
 * Checks both transports in one lookup; an Ethernet-only network gives false from isWifi but true
 * here.
 */
fun Context.isWifiOrEthernet(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.activeNetwork?.also { activeNetwork: Network ->
        connectivityManager.getNetworkCapabilities(activeNetwork)?.also { networkCapabilities: NetworkCapabilities ->
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
    }
    return false
}
