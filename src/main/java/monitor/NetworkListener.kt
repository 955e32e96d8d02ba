package monitor

import com.renvolia.framework.base.util.connectivity.NetworkType

/** Hears NetworkMonitor: the network lost, or a network (of this type) available again. */
interface NetworkListener {
    /** By default a lost network shows the listener's offline state. */
    fun onNetworkLost() = showOfflineDialog()

    fun onNetworkChanged(type: NetworkType)

    /** Tells the user there is no connection; listeners with no such screen do nothing. */
    fun showOfflineDialog() {}
}
