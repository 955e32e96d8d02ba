/*
 * Runs at app startup through androidx.startup, storing a weak reference to the application
 * context on the shared LocationGoogleServices object and returning that object;
 * LocationProviderGS reads this context through getAppContext, so this must run before any
 * location request.
 */
package com.renvolia.framework.location.googleservices

import android.content.Context
import logging.DebugManager as SdkUtils
import androidx.startup.Initializer as ComponentInitializer
import java.lang.ref.WeakReference

class LocationGoogleServicesInitializer : ComponentInitializer<LocationGoogleServices> {

    override fun create(context: Context): LocationGoogleServices {

        val instance = LocationGoogleServices

        val appContext = context.applicationContext

        SdkUtils.logDebug(instance, "init")

        LocationGoogleServices.context = WeakReference(appContext)

        return instance

    }

    override fun dependencies(): List<Class<out ComponentInitializer<*>>> {
        return emptyList()
    }

}
