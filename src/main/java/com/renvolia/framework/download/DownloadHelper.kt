/*
 * Tracks download requests from start to completion and turns download events into notifications,
 * metadata updates and forwarded events. Each request gets a random numeric id that keys its
 * notification and cached artwork. startDownload marks a request in progress and gives the
 * provider a target file URI. The provider reports back through onDownloadEvent, which finishes,
 * cancels or updates the request and then forwards the event to the DownloadManager. removeRequest
 * clears a request's bookkeeping, starts the next queued request once nothing is running, and
 * stops the service when nothing is left.
 */
package com.renvolia.framework.download

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.base.download.AIMDownloadEvent.DownloadEventType
import com.renvolia.framework.base.download.AIMDownloadManagerConfig.StorageType
import com.renvolia.framework.download.metadata.BitmapDownloadMetadata
import com.renvolia.framework.download.metadata.MetadataHelper

import app.download.DownloadEventListener
import app.download.DownloadItem
import app.download.DownloadRequest
import app.download.NotificationDetail

import logging.logDebug

import download.DownloadNotifier

import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * startDownload registers this helper as a listener on each config's download provider, so
 * provider events arrive at onDownloadEvent.
 */
class DownloadHelper(private val downloadManager: DownloadManager, val metadataHelper: MetadataHelper) : DownloadEventListener {

    /**
     * Set from outside; while it is null, startDownload does nothing and no progress notifications
     * are shown.
     */
    var notifications: DownloadNotifier? = null
    /**
     * Held weakly so the helper does not keep a Context alive; once it is collected, successful
     * completions record no URI and queued requests are not started.
     */
    var contextRef: WeakReference<Context>? = null

    /**
     * Requests waiting to start, each paired with its config; this class only scans, removes and
     * polls entries.
     */
    val pendingQueue = ConcurrentLinkedQueue<QueuedRequest>()
    /**
     * Synchronized list; when it and pendingQueue are both empty, removeRequest stops the service.
     */
    val requestsInProgress: MutableList<DownloadRequest> = Collections.synchronizedList(ArrayList<DownloadRequest>())
    /**
     * Request-to-id map, mirrored by idToRequest; the id also indexes notifications.bitmaps and
     * identifies the notification to clear.
     */
    private val requestIds = HashMap<DownloadRequest, Int>()
    val idToRequest = HashMap<Int, DownloadRequest>()
    /**
     * Entries are removed in removeRequest; this class never adds any.
     */
    val contentToRequest = HashMap<DownloadItem, DownloadRequest>()
    /** The config the app assigns to DownloadManager.config; nothing sets one of its own here. */
    val config: DownloadConfig? get() = downloadManager.config
    /**
     * Fixed seed, so every new instance draws the same id sequence.
     */
    private val random = Random(123)

    /**
     * The config travels with the queued request so it can be passed to startDownload when the
     * request is polled.
     */
    inner class QueuedRequest(val request: DownloadRequest, val config: DownloadConfig)

    /**
     * Draws an id in 1..Int.MAX_VALUE (nextInt yields 0..MAX_VALUE-1, plus one) and retries by
     * recursion until the id is unused. It records the id in both maps but does not queue or start
     * the request.
     */
    fun addRequest(request: DownloadRequest) {
        val id = random.nextInt(Int.MAX_VALUE) + 1
        if (requestIds.containsValue(id)) {
            addRequest(request)
        } else {
            requestIds[request] = id
            idToRequest[id] = request
        }
    }

    /**
     * Only requests still waiting in pendingQueue are cancelled here; for any other request, the
     * config's provider receives onDownloadError.
     */
    fun cancelRequest(request: DownloadRequest) {
        val inQueue = findInQueue(request, pendingQueue)
        when {
            inQueue != null -> {
                // The cancel event goes straight to handleDownloadComplete with success false,
                // which removes the request. It is then fired to the manager directly rather than
                // through onDownloadEvent.
                val canceled = AIMDownloadEvent(this, request, DownloadEventType.CANCELED)
                handleDownloadComplete(canceled, false)
                downloadManager.fireDownloadEvent(canceled)
            }
            else -> config?.downloadProvider?.onDownloadError(request)
        }
    }

    /**
     * The request enters requestsInProgress before the provider is asked to save the file, so the
     * progress notification already includes it.
     */
    fun startDownload(context: Context, request: DownloadRequest, config: DownloadConfig) {
        val notifications = notifications
        if (notifications != null) {
            logDebug(notifications, "request in progress $request")
            requestsInProgress.add(request)
            notifications.notifyProgress(config, requestsInProgress)
            val downloadProvider = config.downloadProvider
            downloadProvider?.addListener(this)
            if (downloadProvider != null) {
                // Example: with PRIVATE storage, a title of "ep1" gives the app's external
                // Podcasts folder plus /ep1. Any other storage type uses the public Downloads
                // folder instead.
                val uri = when (config.storageType) {
                    StorageType.PRIVATE -> {
                        Uri.fromFile(context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS))
                            .buildUpon()
                            .appendPath(request.content.getDownloadTitle())
                            .build()
                    }
                    else -> {
                        Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
                            .buildUpon()
                            .appendPath(request.content.getDownloadTitle())
                            .build()
                    }
                }
                // The provider receives only the destination; progress and completion come back
                // later as events.
                downloadProvider.onFileSaved(request, uri)
            }
        }
    }

    /**
     * On success, records the file's URI on the content and stores its metadata. On failure or
     * cancellation, drops the request entirely.
     */
    private fun handleDownloadComplete(event: AIMDownloadEvent, success: Boolean) {
        logDebug(this, "handleDownloadComplete $event success : $success")
        if (success) {
            contextRef?.get()?.let { context ->
                event.extras?.getString("uri_for_content")?.let { uriStr ->
                    config?.let { config ->
                        val uri = when (config.storageType) {
                            // A privately stored file is used by its file URI as is.
                            StorageType.PRIVATE -> Uri.parse(uriStr)
                            else -> {
                                val fileUri = Uri.parse(uriStr)
                                val path = fileUri.path
                                // A file in shared storage is looked up in the MediaStore audio
                                // table by its path to obtain a content URI; if nothing matches,
                                // the URI is null.
                                val cursor: Cursor? = context.contentResolver.query(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    arrayOf(MediaStore.Audio.Media._ID),
                                    MediaStore.Audio.Media.DATA + "=? ",
                                    arrayOf(path),
                                    null
                                )
                                if (cursor != null && cursor.moveToFirst()) {
                                    val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                                    cursor.close()
                                    // Example: an _ID of 57 gives the external audio content URI
                                    // with /57 appended.
                                    Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "" + id)
                                } else {
                                    cursor?.close()
                                    null
                                }
                            }
                        }

                        // notify app of file uri on external storage
                        event.request.content.setDownloadFileUri(uri)

                        // update metadata
                        metadataHelper.updateMetadata(
                            BitmapDownloadMetadata(context.applicationContext, config, event.request, null)
                        )

                        // Metadata is stored first without artwork, then stored again with it once
                        // the bitmap lookup runs on the main thread.
                        updateMetadataWithImage(event, config, context)
                    }
                }
            }
            // Progress becomes 100 even when the context, URI extra or config is missing. The
            // request stays tracked until a META_DATA_UPDATED event removes it.
            event.request.progress = 100f
        } else
            removeRequest(event.request)
    }

    private fun updateMetadataWithImage(event: AIMDownloadEvent, config: DownloadConfig, context: Context) {
        // Store the metadata again with the artwork loaded for the notification, if there is one
        CoroutineScope(Dispatchers.Main).launch {
            // If the request has no id or no bitmap is cached for it, the coroutine ends and the
            // first metadata write stands.
            val bitmap = requestIds[event.request]?.let { notifications?.bitmaps?.get(it) } ?: return@launch
            metadataHelper.updateMetadata(
                BitmapDownloadMetadata(context.applicationContext, config, event.request, BitmapDrawable(context.resources, bitmap))
            )
        }
    }

    /**
     * Clears every trace of a request, promotes the next queued request when nothing is running,
     * and either updates the summary notification or stops the service.
     */
    private fun removeRequest(request: DownloadRequest) {
        logDebug(this, "removeRequest $request")
        val queueSize = pendingQueue.size
        val inProgress = requestsInProgress
        // Counted before anything is removed. Exactly one tracked request, for example an empty
        // queue and one in progress, means this removal leaves nothing behind.
        val num = queueSize + inProgress.size
        val isFinalRemoved = num == 1
        request.progress = 0f
        // The notification is cleared by id before the id mappings are dropped, because they are
        // needed to find it.
        requestIds[request]?.let { notifications?.clearDownNotification(it) }
        requestIds[request]?.let { idToRequest.remove(it) }
        requestIds.remove(request)
        contentToRequest.remove(request.content)
        inProgress.remove(request)
        findInQueue(request, pendingQueue)?.let { pendingQueue.remove(it) }

        // Queued requests start one at a time, and only once nothing is in progress; without a
        // live context the polled entry is not started.
        if (inProgress.size == 0 && pendingQueue.size > 0)
            pendingQueue.poll()?.let {
                contextRef?.get()?.let { context -> startDownload(context, it.request, it.config) }
            }

        logDebug(this, "remaining request queue size ${pendingQueue.size}")
        logDebug(this, "num remaining requests in progress ${inProgress.size}")

        logDebug(this, "requests in progress $inProgress")
        if (inProgress.size == 0 && pendingQueue.size == 0) {
            logDebug(this, "All downloads processed, clear down")

            // ALL_REQUESTS_PROCESSED fires only when this call removed the last tracked request,
            // but the service stops whenever both collections are empty.
            if (isFinalRemoved)
                downloadManager.fireDownloadEvent(AIMDownloadEvent(this, request, DownloadEventType.ALL_REQUESTS_PROCESSED))

            downloadManager.stopService()
        } else {
            logDebug(this, "Update notification summary for completed download")
            // The summary notification is refreshed to show only the requests still in progress.
            config?.let { notifications?.notifyProgress(it, inProgress)}
        }
    }

    /**
     * Completion events go to handleDownloadComplete; a metadata update finalises the request;
     * progress events refresh its notification.
     */
    override fun onDownloadEvent(evt: AIMDownloadEvent) {
        val request = evt.request

        when (evt.type) {
            DownloadEventType.COMPLETE_SUCCESS, DownloadEventType.COMPLETE_FAILED, DownloadEventType.CANCELED ->
                handleDownloadComplete(evt, evt.type == DownloadEventType.COMPLETE_SUCCESS)
            DownloadEventType.META_DATA_UPDATED -> {
                logDebug(this, "handleMetadataUpdated $evt")
                request.progress = 0f

                val content = request.content
                // A missing metadata map counts as not containing this content.
                val contains = metadataHelper.downloadedMetadata.value?.containsKey(metadataHelper.getKey(content)) ?: false

                if (contains) {
                    // Metadata has been updated, remove processed download
                    removeRequest(request)

                    // Sanity check - if the downloaded file has been deleted, remove the download request
                    val downloadMetadata = metadataHelper.getMetadata(content)
                    if (downloadMetadata != null) {
                        // Checks the stored content URI's path on disk. If there is no URI, the
                        // file counts as missing and the manager is asked to remove the request as
                        // well.
                        val filePath = downloadMetadata.uriForContent?.let { Uri.parse(it).path }
                        val exists = filePath != null && File(filePath).exists()
                        if (!exists) {
                            logDebug(this, "Corresponding downloaded file could not be found for $downloadMetadata, deleting download")
                            downloadManager.removeRequest(request)
                        }
                    }

                }
            }
            DownloadEventType.IN_PROGRESS -> {
                evt.extras?.getFloat("progress")?.let { progress ->
                    request.progress = progress
                }

                // A notification is updated only when the request has an id, config and
                // notifications are set, the config allows notifications and a service is
                // available.
                requestIds[request]?.let { id ->
                    config?.let { config ->
                        notifications?.let { notifications ->
                            logDebug(notifications, "updateNotificationForRequest")
                            if (DownloadNotifier.shouldShowNotification(config)) {
                                val downloadId = notifications.downloadId
                                val service = notifications.service
                                if (service != null) {
                                    val imageUrl = request.content.getDownloadImageUrl()
                                    val bitmap = notifications.bitmaps[id]
                                    // Title and file name both come from the download title, and
                                    // the subtitle is the download URL. Progress is truncated, so
                                    // 42.9 becomes 42.
                                    val title = request.content.getDownloadTitle() ?: ""
                                    val subTitle = request.downloadUrl ?: ""
                                    val fileName = request.content.getDownloadTitle() ?: ""
                                    val progress = request.progress.toInt()

                                    notifications.updateNotification(
                                        service,
                                        NotificationDetail(
                                            id,
                                            downloadId,
                                            imageUrl,
                                            bitmap,
                                            title,
                                            subTitle,
                                            fileName,
                                            progress
                                        ),
                                        config.eventSink
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> Unit
        }

        // Every event is forwarded after local handling, whatever its type, so the manager's
        // listeners see the updated state.
        downloadManager.fireDownloadEvent(evt)
    }

    companion object {
        /**
         * Linear scan that returns the first queued entry whose request equals the given one;
         * forEach is inline, so the return exits the function.
         */
        private fun findInQueue(request: DownloadRequest, queue: ConcurrentLinkedQueue<QueuedRequest>): QueuedRequest? {
            queue.forEach { if (request == it.request) return it }
            return null
        }
    }
}
