package app.connectivity

import com.renvolia.framework.base.util.connectivity.NetworkType

/** Hears the device's network go away and come back (with the type of the new network). */
interface NetworkStateListener {
    fun onNetworkLost()
    fun onNetworkAvailable(type: NetworkType)
}
