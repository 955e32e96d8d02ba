/*
 * Runs through androidx.startup: it keeps a weak reference to the application context, gives
 * DownloadProviderAndroid the system DownloadManager and returns the Downloader object.
 */
package com.renvolia.framework.download.android

import android.app.DownloadManager
import android.content.Context
import androidx.startup.Initializer
import logging.DebugManager as SdkUtils
import java.lang.ref.WeakReference

class DownloaderAndroidInitializer: Initializer<Downloader> {
    /**
     * Has no dependencies on other initializers.
     */
    override fun dependencies() = listOf<Class<out Initializer<*>>>()
    /**
     * Uses the application context so the stored reference does not hold on to an activity.
     */
    override fun create(context: Context): Downloader =  androidInit(context.applicationContext)

    private fun androidInit(ctx: Context) : Downloader {
        SdkUtils.logDebug(Downloader, "init")

        applicationContext = WeakReference(ctx)
        // Yields null if the service is unavailable.
        DownloadProviderAndroid.downloadManager = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?

        return Downloader
    }
}
