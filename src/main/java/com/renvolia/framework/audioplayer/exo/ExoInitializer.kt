/*
 * Runs under androidx.startup to keep the application context in ContextHolder as a weak
 * reference, logging one debug line. It declares no dependencies and returns the ContextHolder
 * object itself as the initialized component.
 */
package com.renvolia.framework.audioplayer.exo

import android.content.Context
import androidx.startup.Initializer
import logging.DebugManager as SdkUtils
import java.lang.ref.WeakReference
import player2.ContextHolder

class ExoInitializer : Initializer<ContextHolder> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    override fun create(context: Context): ContextHolder {
        val instance = ContextHolder

        // The application context is stored, not the context passed in.
        val applicationContext = context.applicationContext
        SdkUtils.logDebug(instance, "init")
        ContextHolder.context = WeakReference(applicationContext)

        return instance
    }
}
