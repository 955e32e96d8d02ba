/*
 * Runs as an AndroidX Startup initializer. It keeps a weak reference to the application context in
 * AppContextHolder, registers a NetworkMonitor callback with ConnectivityManager, and sets
 * NetworkMonitor's starting network type and online flag from a direct query.
 */
package com.renvolia.framework.utils

import android.content.Context
import android.net.ConnectivityManager
import androidx.startup.Initializer
import appcontext.AppContextHolder
import com.renvolia.framework.utils.connectivity.NetworkMonitor
import com.renvolia.framework.utils.connectivity.isOnline
import logging.logDebug
import java.lang.ref.WeakReference

class UtilsInitializer : Initializer<AppContextHolder> {

    override fun create(context: Context): AppContextHolder {
        val applicationContext = context.applicationContext
        logDebug(AppContextHolder, "init")
        // The context is stored first because the network handlers and ConnectionMonitor read it
        // from AppContextHolder.
        AppContextHolder.context = WeakReference(applicationContext)

        // network
        (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let {
            val networkCallback = NetworkMonitor.ChangeCallback()
            it.registerNetworkCallback(NetworkMonitor.networkRequest, networkCallback)
            // The handlers compare against these starting values: if active stayed false while the
            // device was online, a later loss would not notify listeners.
            applicationContext?.let { context ->
                NetworkMonitor.currentNetworkType = NetworkMonitor.getNetworkType(context)
                NetworkMonitor.active = isOnline(context)
            }
        }

        return AppContextHolder
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
