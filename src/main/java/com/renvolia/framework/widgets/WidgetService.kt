/*
 * Bound service whose binder is the WidgetUpdater object, which is told of the binding and asked
 * to push the service to the foreground.
 */
package com.renvolia.framework.widgets

import android.app.Service
import android.content.Intent
import android.os.IBinder

import logging.logDebug

import app.widget.WidgetUpdater

class WidgetService : Service() {

    override fun onBind(intent: Intent?): IBinder {

        logDebug("onServiceBound()")

        val binder = WidgetUpdater.apply {
            onServiceBound(this@WidgetService)
            pushServiceToForeground()
        }

        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        logDebug("onStartCommand()")
        super.onStartCommand(intent, flags, startId)

        // The system will not recreate the service after killing it.
        return START_NOT_STICKY
    }
}
