/*
 * Tracks whether the app is running in a car and tells ConnectionListeners when that changes. A
 * CarConnection type observer records the latest connection type. A 250 ms ticker on the main
 * thread polls isConnected and notifies listeners only when the result differs from the last one.
 * Stopping cancels the ticker, detaches the observer and clears the last result, so the next start
 * reports the current state again.
 */
package com.renvolia.framework.utils.androidauto

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import appcontext.AppContextHolder
import androidx.car.app.connection.CarConnection as Scheduler
import app.core.ConnectionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import logging.logFine
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object ConnectionMonitor {
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop iterates over
     * them.
     */
    private val listeners = CopyOnWriteArrayList<ConnectionListener>()
    /**
     * This is null after a stop, so the first poll after a restart always differs and fires a
     * callback.
     */
    private var connected: Boolean? = false

    private var monitorChannel: ReceiveChannel<Unit>? = null
    private var carConnectionType: Int? = null
    private var scheduler: Scheduler? = null

    private val connectionObserver = FunctionObserver {
        onConnectionStateUpdated(it as Int)
    }

    init {
        // If no context is held yet when the object is first used, scheduler stays null and the
        // connection type never updates.
        AppContextHolder.context.get()?.let { context ->
            scheduler = Scheduler(context).also { it.type.observeForever(connectionObserver) }
        }
    }

    private fun onConnectionStateUpdated(car_connection_type: Int)
    {
        carConnectionType = car_connection_type

        logFine(this,"onConnectionStateUpdated : " + when(car_connection_type) {
            0 -> "Not connected to a head unit"
            2 -> "Connected to Android Auto"
            1 -> "Connected to Android Automotive OS"
            else -> "Unknown car connection type"
        })
    }

    fun isConnected(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Car UI mode counts on its own; the type value 2, logged as Android Auto, counts only on
        // API 31 and above.
        return (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR) ||
        ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (carConnectionType == 2))
    }

    fun startMonitoringConnection(context: WeakReference<Context>) {
        if (null == context.get()) return
        // An open ticker means a polling loop is already running, so a second start returns
        // without launching another.
        monitorChannel?.let {
            if (!it.isClosedForReceive) return
        }
        scheduler?.type?.observeForever(connectionObserver)
        val tickerChannel = ticker(delayMillis = 250)
        monitorChannel = tickerChannel
        CoroutineScope(Dispatchers.Main).launch {
            for (unit in tickerChannel) {
                context.get()?.let { notifyConnectionChanged(it) }
            }
        }
    }

    fun stopMonitoringConnection() {
        monitorChannel?.cancel()
        monitorChannel = null
        connected = null

        // carConnectionType stops updating until monitoring restarts and the observer is added
        // again.
        scheduler?.type?.removeObserver(connectionObserver)

    }

    private fun notifyConnectionChanged(context: Context) {
        val c = isConnected(context)
        if (c != connected) {
            logFine(this, "Connection changed : $connected is connected : $c")
            for (l in listeners) {
                if (c) l.onConnected() else l.onDisconnected()
            }
            connected = c
        }
    }

}
