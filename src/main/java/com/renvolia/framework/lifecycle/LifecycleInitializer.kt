package com.renvolia.framework.lifecycle

import android.content.Context
import app.fragments2.ContextHolder
import androidx.startup.Initializer as ComponentInitializer

class LifecycleInitializer : ComponentInitializer<ContextHolder> {
    override fun dependencies() = emptyList<Class<out ComponentInitializer<*>>>()

    /**
     * Stores the application context, so ContextHolder keeps no activity alive.
     */
    override fun create(context: Context): ContextHolder =
        ContextHolder.apply { init(context.applicationContext) }
}
