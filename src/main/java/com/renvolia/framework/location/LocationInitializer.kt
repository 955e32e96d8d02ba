/*
 * Runs as an androidx.startup initializer with no dependencies. It hands the application context's
 * notification service and a weak reference to that context to LocationManager, then returns the
 * LocationManager object itself.
 */
package com.renvolia.framework.location

import android.app.NotificationManager
import android.content.Context
import logging.DebugManager as SdkUtils
import androidx.startup.Initializer as ComponentInitializer
import java.lang.ref.WeakReference

internal class LocationInitializer : ComponentInitializer<LocationManager> {

    override fun create(context: Context): LocationManager {
        val ctx = context.applicationContext
        SdkUtils.logDebug(LocationManager, "init")
        LocationManager.notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // contextRef is lateinit, so this has to run before LocationManager reads context.
        LocationManager.contextRef = WeakReference(ctx)
        return LocationManager
    }

    override fun dependencies(): List<Class<out ComponentInitializer<*>>> {
        return emptyList()
    }
}
