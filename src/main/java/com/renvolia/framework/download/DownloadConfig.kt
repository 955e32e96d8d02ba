/*
 * Holds the settings a download manager runs with: where files are stored, how downloads are
 * executed, a quiet flag and optional collaborators. The collaborators are taken as concrete types
 * but exposed through the interface types ActivityProvider, DownloadCallback and the import alias
 * EventSink.
 */
package com.renvolia.framework.download

import com.swrve.sdk.j0_2
import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import com.renvolia.framework.base.download.AIMDownloadManagerConfig.ExecutionMethodType
import com.renvolia.framework.base.download.AIMDownloadManagerConfig.StorageType
import com.renvolia.framework.download.android.DownloadProviderAndroid
import com.renvolia.framework.lifecycle.AppLifecycleManager

import app.download.DownloadCallback

import applifecycle.ActivityProvider

import app.image.ImageLoader as EventSink

class DownloadConfig(
    val storageType: StorageType = StorageType.PRIVATE,
    val execution: ExecutionMethodType = ExecutionMethodType.PARALLEL,
    lifecycleManager: AppLifecycleManager? = null,
    downloadProvider: DownloadProviderAndroid? = null,
    eventSink: EventSink? = null,
    val quietMode: Boolean = false
) : AIMDownloadManagerConfig() {
    /**
     * Stored as the narrower ActivityProvider view of the lifecycle manager passed in.
     */
    val lifecycleManager: ActivityProvider? = lifecycleManager
    val downloadProvider: DownloadCallback? = downloadProvider
    val eventSink: EventSink? = eventSink

    companion object {
        /**
         * Shared instance with PRIVATE storage, PARALLEL execution, no collaborators and quietMode
         * off.
         */
        val DEFAULT = DownloadConfig()
    }
}
