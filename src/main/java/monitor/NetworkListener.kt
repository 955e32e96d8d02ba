package monitor

import com.renvolia.framework.base.util.connectivity.NetworkType

/** Hears NetworkMonitor: the network lost, or a network (of this type) available again. */
interface NetworkListener {
    fun onNetworkLost()

    fun onNetworkChanged(type: NetworkType)
}
