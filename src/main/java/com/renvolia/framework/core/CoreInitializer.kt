/*
 * Runs through androidx.startup to hand Core its context, which Core.init needs before it can run.
 */
package com.renvolia.framework.core

import android.content.Context
import logging.DebugManager as SdkUtils
import androidx.startup.Initializer as ComponentInitializer
import java.lang.ref.WeakReference

class CoreInitializer: ComponentInitializer<Core> {
    override fun dependencies() = emptyList<Class<ComponentInitializer<*>>>()

    override fun create(context: Context): Core {
        // Log
        SdkUtils.logDebug(Core, "init")

        // Save the context as a weak reference and return
        Core.contextWR = WeakReference(context.applicationContext)
        return Core
    }
}
