package com.renvolia.framework.download.android

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The Android downloader, set up by DownloaderAndroidInitializer: the platform DownloadManager is
 * handed to DownloadProviderAndroid, and the application context is kept in [applicationContext].
 */
object Downloader

/**
 * Weakly held application context the downloader was set up with; null before the initializer ran.
 */
var applicationContext: WeakReference<Context>? = null
