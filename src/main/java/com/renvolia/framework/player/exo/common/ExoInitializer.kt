/*
 * Runs as an androidx.startup Initializer that logs, stores the application context in SdkUtils as
 * a weak reference and returns that holder. It declares no dependencies, so it needs no other
 * initializer first.
 */
package com.renvolia.framework.player.exo.common

import android.content.Context
import player2.ContextHolder as SdkUtils
import logging.logDebug as logDebugMessage
import androidx.startup.Initializer
import java.lang.ref.WeakReference

internal class ExoInitializer : Initializer<Any> {
    override fun create(context: Context): Any {

        // Keep a weak reference to the application context
        val sdkUtils = SdkUtils
        val applicationContext = context.applicationContext
        sdkUtils.logDebugMessage("init")
        SdkUtils.context = WeakReference(applicationContext)

        return sdkUtils
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }


}
