/*
 * Hooks DownloadManager into the androidx startup library. The library calls create with a
 * context; the initializer stores a weak reference to the application context and returns the
 * DownloadManager object. It declares no dependencies.
 */
package com.renvolia.framework.download

import android.content.Context
import logging.DebugManager as SdkUtils
import androidx.startup.Initializer as ComponentInitializer
import java.lang.ref.WeakReference

open class DownloadInitializer : ComponentInitializer<DownloadManager> {

    override fun dependencies(): List<Class<out ComponentInitializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): DownloadManager {
        context.applicationContext.also {
            SdkUtils.logFine(DownloadManager, "init")
            DownloadManager.contextRef = WeakReference(it)
        }
        return DownloadManager
    }

}
