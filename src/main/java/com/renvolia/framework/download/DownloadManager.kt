/*
 * Coordinates downloads as a singleton. startDownload skips items that are already downloaded and
 * fails when external storage is not mounted. Otherwise it records the request as pendingRequest
 * and either starts and binds DownloadService, or, once serviceConnected is set, enqueues the
 * request directly or after a storage-permission callback. requestManager holds the queue, the
 * in-progress list and the content-to-request map, while metadataHelper holds saved metadata keyed
 * per item. When the service binds it sets serviceConnected and replays pendingRequest, so the
 * first call starts the service and the replay does the enqueueing. Events reach registered
 * listeners through the main dispatcher.
 */
package com.renvolia.framework.download

import android.Manifest
import android.app.Activity
import android.app.ForegroundServiceStartNotAllowedException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.download.DownloadEventListener
import app.download.DownloadItem
import app.download.DownloadRequest
import app.download.LifecycleBinder
import app.items.PlaybackController
import logging.DebugManager as SdkUtils
import media.StreamService
import permission.PermissionCallback
import permission.PermissionRequest
import permissions.PermissionRequester
import com.bellavex.model.podcasts.PodcastItem
import com.swrve.sdk.v0_2
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import com.renvolia.framework.download.metadata.IdDownloadMetadata
import com.renvolia.framework.download.metadata.MetadataHelper
import download.DownloadNotifier
import ie.communicorp.bellavex.R
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DownloadManager : LifecycleBinder<DownloadConfig>(), ServiceConnection, PermissionCallback, DownloadEventListener {

    /**
     * Holds the last request passed to startDownload, so that the service can replay it after
     * binding and onPermissionResult knows what to enqueue; it is cleared when starting the
     * service throws.
     */
    var pendingRequest: DownloadRequest? = null
    var service: DownloadService? = null
    /**
     * Set by onServiceConnected and DownloadService.onBind, and cleared by onServiceDisconnected
     * and stopService; startDownload uses it to choose between launching the service and
     * enqueueing.
     */
    var serviceConnected = false

    val start = System.currentTimeMillis()
    /**
     * Must be assigned before getContext is first called, since reading an uninitialised lateinit
     * property throws.
     */
    lateinit var contextRef: WeakReference<Context>

    override lateinit var config: DownloadConfig
    /**
     * A copy-on-write list lets fireDownloadEvent iterate while listeners are added or removed.
     */
    private val listeners = CopyOnWriteArrayList<DownloadEventListener>()

    val metadataHelper = MetadataHelper()

    val requestManager = DownloadHelper(
        this,
        metadataHelper
    )

    // PUBLIC

    var activityRef: WeakReference<Activity?>? = null

    init {
        config = DownloadConfig.DEFAULT
    }

    /**
     * Copies the stored file and thumbnail URIs onto the item. Items without stored metadata are
     * left unchanged, and a null string in the metadata sets a null URI.
     */
    fun applyDownloadUris(content: PodcastItem) {

        metadataHelper.downloadedMetadata.value?.get(metadataHelper.getKey(content))?.let { metadata ->
            content.setDownloadFileUri(metadata.uriForContent?.let { Uri.parse(it) })
            content.setDownloadImageUri(metadata.thumbnailUri?.let { Uri.parse(it) })
        }

    }

    fun fireDownloadEvent(event: AIMDownloadEvent) {

        SdkUtils.logFine(this, "fireDownloadEvent $event")

        // Each listener is called in its own coroutine launched on the main dispatcher, so this
        // method returns before any listener runs and can be called from any thread.
        listeners.forEach {
            CoroutineScope(Dispatchers.Main).launch {
                it.onDownloadEvent(event)
            }
        }
    }

    fun getContext(): Context? = contextRef.get()

    fun pushServiceToForeground() {

        SdkUtils.logDebug(this, "pushServiceToForeground")

        // Returns quietly when the service is not bound, no notifier is set, notifications are off
        // for this config, or the notifier has no helper; DownloadService.onBind sets these up.
        val service = this.service ?: return
        val config = this.config
        val notifications = requestManager.notifications ?: return

        val requests = requestManager.requestsInProgress
        if (!DownloadNotifier.shouldShowNotification(config)) return

        val helper = notifications.notificationHelper ?: return

        // Promotes the service with a progress notification built from the requests in progress.
        // On Android 12 and later this throws ForegroundServiceStartNotAllowedException while the
        // app is in the background, and that is only logged.
        try {
            service.startForeground(
                111,
                helper.buildProgressNotification(
                    service,
                    requests,
                    notifications.downloadId
                ).build()
            )
        } catch (ex: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ex is ForegroundServiceStartNotAllowedException) {
                SdkUtils.logVerbose(
                    helper,
                    "Cannot start foreground service whilst app is in the background API 31+"
                )
            } else SdkUtils.logWarning(helper, ex)
        }
    }

    /**
     * Can run twice for one request: first to start the service, and again from DownloadService
     * when it binds, where serviceConnected routes the call to enqueueing.
     */
    fun startDownload(request: DownloadRequest, activity: Activity?) {

        SdkUtils.logFine(this, "startDownload ${request.content}")
        // Already-downloaded items are ignored without firing any event.
        if (isDownloaded(request.content)) return

        // Without mounted external storage, this shows a toast and fires COMPLETE_FAILED, but only
        // when a context is available; the request is not recorded.
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            getContext()?.let {

                Toast.makeText(it, R.string.cannot_complete_operation_storage_not_mounted, Toast.LENGTH_SHORT).show()
                fireDownloadEvent(
                    AIMDownloadEvent(
                        source = it,
                        request = request,
                        type = AIMDownloadEvent.DownloadEventType.COMPLETE_FAILED
                    )
                )
            }
            return
        }

        config.lifecycleManager?.addGlobalCallback(this)

        // The comparison stops the replay from DownloadService from adding an equal request to
        // requestManager a second time.
        if (request != this.pendingRequest) {
            this.pendingRequest = request
            requestManager.addRequest(request)
        }
        // Held weakly so the activity can still be collected; DownloadService reads it when
        // replaying the request.
        activityRef = WeakReference(activity)

        if (!serviceConnected) {
            val action = DownloadService::class.java.name + ".action.START_DOWNLOAD"
            SdkUtils.logDebug(this, "startService")
            getContext()?.let { context ->
                try {

                    // On Android 8 and later, a background app or quiet mode uses
                    // startForegroundService, and onBind then pushes the service to the
                    // foreground; otherwise a plain start is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        if (config.lifecycleManager?.isInBackground == true || config.quietMode) {
                            ContextCompat.startForegroundService(
                                context,
                                Intent(context, DownloadService::class.java)
                            )
                        } else {
                            context.startService(Intent(context, DownloadService::class.java))
                        }
                    } else {
                        context.startService(Intent(context, DownloadService::class.java))
                    }

                    // Binding with the START_DOWNLOAD action makes onBind replay pendingRequest,
                    // and BIND_AUTO_CREATE creates the service if it is not already running.
                    context.bindService(
                        Intent(context, DownloadService::class.java)
                            .apply {
                                this.action = action
                            },
                        this,
                        Context.BIND_AUTO_CREATE
                    )

                } catch (ex: Exception) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ex is ForegroundServiceStartNotAllowedException) {
                        SdkUtils.logVerbose(
                            context,
                            "Cannot start foreground service whilst app is in the background API 31+"
                        )
                    } else SdkUtils.logWarning(context, ex)

                    // Reports failure for the stored request and then forgets it, so a later call
                    // with the same request adds it again.
                    pendingRequest?.let {
                        fireDownloadEvent(
                            AIMDownloadEvent(
                                source = context,
                                request = it,
                                type = AIMDownloadEvent.DownloadEventType.COMPLETE_FAILED
                            )
                        )
                    }
                    pendingRequest = null
                }
            }
        } else {
            // Private storage needs no permission, so the request is enqueued at once.
            if (config.storageType == AIMDownloadManagerConfig.StorageType.PRIVATE) {
                enqueueDownload(request)
            } else {
                // Shared storage asks for the write permission through the activity, and
                // onPermissionResult enqueues pendingRequest. Nothing happens here without a
                // lifecycle manager, and without an activity the request is enqueued with no
                // permission request.
                if (activity != null) {
                    config.lifecycleManager?.let {

                        PermissionRequester.request(
                            activity,
                            PermissionRequest(
                                it,
                                v0_2.N(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                request.permissionRationalText,
                                this
                            )
                        )
                    }
                } else {
                    enqueueDownload(request)
                }
            }
        }
    }

    /**
     * Deletes the downloaded file and thumbnail for the request's item, clears the item's URIs and
     * writes new metadata for its key. It does nothing without a context or without stored
     * metadata for the item.
     */
    override fun removeRequest(request: DownloadRequest) {

        getContext()?.let { context ->

            val metaDataHelper = requestManager.metadataHelper
            val content = request.content

            metaDataHelper.getMetadata(content)?.let { downloadMetadata ->

                var deleted = false
                downloadMetadata.uriForContent?.let {
                    val contentPath = Uri.parse(it).path

                    SdkUtils.logDebug(requestManager, "Attempting to delete download at $contentPath")

                    contentPath?.let { path ->

                        if (File(path).exists()) {
                            // deleted stays false when the URI has no path, the file is missing or
                            // the delete fails; this only changes which message is logged.
                            deleted = File(path).delete()

                        } else {
                            SdkUtils.logDebug(requestManager, "Could not delete download, file does not exist")
                        }

                    } ?: run {

                        SdkUtils.logDebug(requestManager, "Could not delete download, file does not exist")
                    }
                }

                if (!deleted) {
                    SdkUtils.logVerbose(requestManager, "Problem deleting download")
                } else {
                    SdkUtils.logDebug(requestManager, "Download deleted")
                }

                requestManager.config?.let { config ->

                    val key = metaDataHelper.getKey(content)
                    metaDataHelper.downloadedMetadata.value?.get(key)
                        ?.let { metadata ->

                            content.setDownloadImageUri(null)
                            content.setDownloadFileUri(null)

                            metadata.thumbnailUri?.let { thumbnailUri ->
                                Uri.parse(thumbnailUri).path?.let { path ->
                                    val file = File(path)
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                            }

                            // Replaces the item's stored metadata with a new IdDownloadMetadata
                            // built from the request and key.
                            metaDataHelper.updateMetadata(
                                IdDownloadMetadata(
                                    context.applicationContext,
                                    config,
                                    request,
                                    key
                                )
                            )
                        }
                }
            }
        }
    }

    /**
     * Refreshes the foreground notification only while the service is bound;
     * pushServiceToForeground rebuilds it from the current requests in progress.
     */
    override fun updateForeground() {
        if (serviceConnected) {
            pushServiceToForeground()
        }
    }

    override fun removeServiceFromForeground() {

        SdkUtils.logDebug(this, "removeServiceFromForeground")
        service?.stopForeground(true)
    }

    /**
     * Unbinds and stops the service once every download is processed; the next download starts
     * and binds it again.
     */
    fun stopService() {
        SdkUtils.logDebug(this, "stopService")
        if (serviceConnected) {
            getContext()?.unbindService(this)
            serviceConnected = false
        }
        // stopSelf runs even when the service was not bound. Clearing service makes later
        // pushServiceToForeground calls return early.
        service?.stopSelf()
        service = null
    }

    /**
     * A denied permission leaves pendingRequest set, with nothing enqueued and no event fired.
     */
    override fun onPermissionResult(granted: Boolean) {

        SdkUtils.logFine(this, "onPermissionRequestComplete granted : $granted")
        if (granted) {
            pendingRequest?.let {
                enqueueDownload(it)
            }
        }
    }

    /**
     * Cancels every download: the queued ones first, then those in progress.
     */
    fun cancelAllRequests() {
        SdkUtils.logDebug(this, "cancelAllRequests")
        // The in-progress list is copied first, so changes made by cancelRequest do not affect the
        // iteration.
        requestManager.pendingQueue.map { it.request }.forEach { requestManager.cancelRequest(it) }
        ArrayList(requestManager.requestsInProgress).forEach { requestManager.cancelRequest(it) }
    }

    override fun addRequest(request: DownloadRequest) {

        SdkUtils.logDebug(this, "cancel ${request.content}")
        requestManager.cancelRequest(request)
    }

    override fun createRequest(content: DownloadItem): DownloadRequest? =
        requestManager.contentToRequest[content]

    /**
     * True as soon as enqueueDownload maps the item, which happens when the download is started or
     * queued, not when it completes.
     */
    override fun isDownloaded(content: DownloadItem): Boolean =
        requestManager.contentToRequest[content] != null

    /**
     * Two items count as the same only when both are DownloadItem and their metadata keys match;
     * null or any other type gives false.
     */
    override fun isSameMedia(first: StreamService?, second: StreamService?): Boolean {

        return if (first != null && second != null && first is DownloadItem && second is DownloadItem) {
            getStatus(first) == getStatus(second)
        } else {
            false
        }
    }

    /**
     * Items that are not in progress, or whose progress is null, report 0.
     */
    override fun getProgress(content: DownloadItem): Float? =
        requestManager.requestsInProgress.firstOrNull { it.content == content }?.progress ?: 0f

    override fun getStatus(content: DownloadItem): String? = metadataHelper.getKey(content)

    /**
     * True when saved metadata exists for the item's key; also false when no metadata map is
     * loaded.
     */
    override fun isCancelled(content: DownloadItem): Boolean =
        metadataHelper.downloadedMetadata.value?.containsKey(key = metadataHelper.getKey(content)) ?: false

    /**
     * The binder is not used, because the service is reached directly through this singleton.
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {

        SdkUtils.logDebug(this, "onServiceConnected")
        serviceConnected = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        SdkUtils.logDebug(this, "onServiceDisconnected")
        serviceConnected = false
    }

    override fun addListener(listener: PlaybackController) {
        // A listener that is already registered is not added again.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: DownloadEventListener) {
        listeners.remove(listener)
    }

    /**
     * Events received as a listener are passed on to every registered listener.
     */
    override fun onDownloadEvent(evt: AIMDownloadEvent) {
        fireDownloadEvent(event = evt)
    }

    // PRIVATE

    private fun enqueueDownload(request: DownloadRequest) {

        // Does nothing without a context or without requestManager.config.
        getContext()?.let { context ->

            with(requestManager) {
                config?.let { downloadConfig ->

                    // start download
                    if (downloadConfig.execution == AIMDownloadManagerConfig.ExecutionMethodType.PARALLEL) {
                        startDownload(
                            context,
                            request,
                            downloadConfig
                        )
                    } else {
                        if (requestsInProgress.size == 0) {
                            startDownload(
                                context,
                                request,
                                downloadConfig
                            )
                        } else {
                            // Queue this download
                            pendingQueue.add(QueuedRequest(request, downloadConfig))
                        }
                    }

                    // The item is mapped whether it was started or queued, and isDownloaded and
                    // createRequest read this mapping.
                    contentToRequest[request.content] = request
                }
            }
        }
    }
}
