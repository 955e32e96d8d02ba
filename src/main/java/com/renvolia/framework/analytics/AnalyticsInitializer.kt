/*
 * Prepares the Analytics singleton for androidx.startup: it logs the start, keeps a weak reference
 * to the application context and fills the global placeholder values for app name, package name,
 * platform and version number.
 */
package com.renvolia.framework.analytics

import android.content.Context
import androidx.startup.Initializer
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import ie.communicorp.bellavex.R
import java.lang.ref.WeakReference
import logging.DebugManager as SdkUtils
import com.renvolia.framework.utils.PackageUtils

class AnalyticsInitializer : Initializer<Analytics> {

    override fun create(context: Context): Analytics {
        val instance = Analytics
        val applicationContext = context.applicationContext

        SdkUtils.logFine(instance, "init")

        // A weak reference means the singleton never keeps the application context from being
        // collected.
        instance.appContext = WeakReference(applicationContext)

        instance.globalStaticValues[AIMAnalyticEvent.PlaceHolder.APP_NAME] =
            applicationContext.getString(R.string.app_name)
        instance.globalStaticValues[AIMAnalyticEvent.PlaceHolder.APP_PACKAGE_NAME] =
            applicationContext.packageName
        instance.globalStaticValues[AIMAnalyticEvent.PlaceHolder.PLATFORM] = "android"
        instance.globalStaticValues[AIMAnalyticEvent.PlaceHolder.VERSION_NUMBER] =
            PackageUtils.getVersionNumber(applicationContext)

        return instance
    }

    /**
     * It declares no dependencies, so androidx.startup need not create any other initializer
     * first.
     */
    override fun dependencies() = emptyList<Class<Initializer<*>>>()

}
