/*
 * Android service whose binding drives LocationManager. onBind registers this instance as
 * LocationManager.service and promotes it to the foreground when the app is in the background or
 * it was started as a foreground service. It then marks the service bound and replays the stored
 * request through the bind intent's action.
 */
package com.renvolia.framework.location

import android.app.Service
import android.content.Intent
import android.os.IBinder
import logging.DebugManager as SdkUtils

class LocationService() : Service() {

    /**
     * Null until onBind, so a start command arriving earlier cannot replay a request.
     */
    private var manager: LocationManager? = null

    override fun onBind(intent: Intent?): IBinder {
        SdkUtils.logDebug(this, "onServiceBound()")
        LocationManager.run {
            SdkUtils.logDebug(this, "onServiceBound")
            service = this@LocationService
            if (state.activityTracker?.isInBackground == true || startingInForeground) {
                pushServiceToForeground()
            }
            serviceBound = true
            manager = this
            handleIntent(intent)
            // LocationManager itself is returned as the binder.
            return this
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SdkUtils.logDebug(this, "onStartCommand()")
        super.onStartCommand(intent, flags, startId)
        handleIntent(intent)
        // Not sticky: the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val action: String? = intent.action
        SdkUtils.logDebug(this, "action: $action")
        if (action?.equals(LocationService::class.java.name + ".action.REQUEST_LOCATION", true) == true) {
            manager?.run {
                SdkUtils.logFine(this, "requestLocation")
                currentRequest?.apply { LocationManager.requestLocation(this, activityRef?.get()) }
            }
        }
    }
}
