/*
 * Runs under androidx.startup to get the shared AdSwizzPlayer instance, log one debug line and
 * return that instance as the initialized component, with no dependencies declared.
 */
package com.renvolia.framework.audioplayer.obleno

import android.content.Context
import adplayer.AdSwizzPlayer
import androidx.startup.Initializer
import logging.DebugManager as SdkUtils
import java.lang.ref.WeakReference

class ObleNoInitializer : Initializer<AdSwizzPlayer> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    override fun create(context: Context): AdSwizzPlayer {
        val instance = AdSwizzPlayer.instance

        val applicationContext = context.applicationContext
        SdkUtils.logDebug(instance, "init")
        WeakReference(applicationContext)

        return instance
    }
}
