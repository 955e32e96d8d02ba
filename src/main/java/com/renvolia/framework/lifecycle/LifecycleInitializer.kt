package com.renvolia.framework.lifecycle

import android.app.Application
import android.content.Context
import app.fragments2.ContextHolder
import androidx.startup.Initializer as ComponentInitializer

class LifecycleInitializer : ComponentInitializer<ContextHolder> {
    override fun dependencies() = emptyList<Class<out ComponentInitializer<*>>>()

    /**
     * Stores the application context, so ContextHolder keeps no activity alive, and registers
     * AppLifecycleManager for the app's activity lifecycle callbacks (its current activity).
     */
    override fun create(context: Context): ContextHolder =
        ContextHolder.apply { init(context.applicationContext) }
            .also { (context.applicationContext as Application).registerActivityLifecycleCallbacks(AppLifecycleManager) }
}
