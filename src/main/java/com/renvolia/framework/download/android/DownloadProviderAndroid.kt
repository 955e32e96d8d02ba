/*
 * Sends downloads through the Android system DownloadManager and reports their progress as
 * AIMDownloadEvent objects to registered listeners. onFileSaved builds and enqueues a system
 * request, then startDownload hands the resulting ActiveDownload over a shared channel to one
 * monitor coroutine. The monitor starts a polling job for each download it receives, and that job
 * keeps querying the DownloadManager until the download ends. onDownloadFinished closes and clears
 * the channel, which stops all polling and removes unfinished system downloads. The static
 * downloadManager must be set by DownloaderAndroidInitializer first; while it is null, every call
 * does nothing.
 */
package com.renvolia.framework.download.android

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.download.DownloadCallback
import app.download.DownloadEventListener
import app.download.DownloadRequest
import logging.DebugManager as SdkUtils
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.base.download.AIMDownloadEvent.DownloadEventType
import com.renvolia.framework.utils.extensions.startJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

class DownloadProviderAndroid(private val config: DownloaderConfig) : DownloadCallback {

    /**
     * Pairs the caller's request with the id returned by DownloadManager.enqueue, which is needed
     * for status queries and removal.
     */
    private class ActiveDownload(val aimDownloadRequest: DownloadRequest, val downloadId: Long)

    private val listeners = arrayListOf<DownloadEventListener>()
    /**
     * Null while no monitor is running; it is created lazily by startDownload and cleared by
     * onDownloadFinished.
     */
    private var monitorChannel: Channel<ActiveDownload>? = null
    /**
     * Lets onDownloadError find the system download id for a request.
     */
    private val activeDownloads = ConcurrentHashMap<DownloadRequest, ActiveDownload>()
    /**
     * Serialises startDownload so that two concurrent downloads cannot each create their own
     * channel and monitor.
     */
    private val monitorMutex = Mutex()


    /**
     * Each event is posted to the main thread, where every listener is called in the order it was
     * registered.
     */
    fun notifyDownloadEvent(event: AIMDownloadEvent) {
        CoroutineScope(Dispatchers.Main).launch {
            listeners.forEach { it.onDownloadEvent(event) }
        }
    }

    // DownloadProvider implementation

    override fun onDownloadFinished() {
        // Close & cancel active jobs
        monitorChannel?.close()
        // Clearing the channel makes the next startDownload create a fresh channel and a new
        // monitor.
        monitorChannel = null

        // Cleanup of pending, running and paused downloads
        val cursor = downloadManager?.query(DownloadManager.Query().setFilterByStatus(
            DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED))

        // When the cursor is null or empty, nothing is removed.
        if (cursor?.moveToFirst() == true) {
            do {
                // Remove download
                downloadManager?.remove(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)))
            } while (cursor.moveToNext())
        }

        cursor?.close()
    }

    override fun addListener(listener: DownloadEventListener) {
        // Registering the same listener twice has no effect, so it receives each event only once.
        if (listeners.contains(listener)) return
        else listeners.add(listener)
    }

    override fun onFileSaved(request: DownloadRequest, toDirectory: Uri?) {
        val downloadable = request.content
        try {
            val downloadUri = Uri.parse(downloadable.getDownloadFileUrl())
            SdkUtils.logFine(this, "Begin download of $downloadUri")

            // Initial setup of download request
            val altRequest = DownloadManager.Request(downloadUri)

            // copy headers from work request
            request.workRequest?.let {w -> w.q().forEach { (header, value) ->
                altRequest.addRequestHeader(header, value) }}

            // The destination, the fixed APK MIME type and the notification visibility from config
            // are applied to the system request.
            altRequest.setTitle(downloadable.getDownloadTitle())
                .setDestinationUri(toDirectory)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(if (config.showNotifications) DownloadManager.Request.VISIBILITY_VISIBLE else DownloadManager.Request.VISIBILITY_HIDDEN)

            // Queue the download
            downloadManager?.let { dM -> ActiveDownload(request, dM.enqueue(altRequest)) }?.let { adRequest ->
                CoroutineScope(Dispatchers.Default).launch {
                    // If downloadManager is null, nothing is enqueued, no monitoring starts and no
                    // event is sent.
                    startDownload(request, adRequest)
                }
            }
        } catch (e: IllegalArgumentException) {
            // DownloadManager.Request throws this for URIs that are not HTTP or HTTPS; the caller
            // then gets COMPLETE_FAILED.
            SdkUtils.logVerbose(this, Log.getStackTraceString(e))
            notifyDownloadEvent(AIMDownloadEvent(this, request, DownloadEventType.COMPLETE_FAILED, extras = null))
        }
    }

    override fun onDownloadError(request: DownloadRequest) {
        // Requests that were never handed to the monitor are not in the map, so they produce no
        // removal and no event.
        activeDownloads[request]?.let {
            downloadManager?.remove(it.downloadId)
            notifyDownloadEvent(AIMDownloadEvent(it, request, DownloadEventType.CANCELED))
        }
    }

    // region Download monitor
    private suspend fun startDownload(request: DownloadRequest, adRequest: ActiveDownload) {
        monitorMutex.withLock {
        // Begin monitoring
        monitorChannel?.let {
            // Hand the download to the running monitor
            if (!it.isClosedForSend) {
                activeDownloads[request] = adRequest
                it.send(adRequest)
            }
            return
        }

        // The channel has no buffer (rendezvous), so each send suspends until the monitor loop
        // receives the download.
        monitorChannel = Channel()

        // `this` is the new coroutine's own scope, which the monitor uses to start the polling
        // jobs.
        CoroutineScope(Dispatchers.Default).launch {
            startDownloadMonitor(this)
        }

        activeDownloads[request] = adRequest
        // The lock is held until the monitor takes this download, so a later startDownload cannot
        // see a half-set-up state.
        monitorChannel?.send(adRequest)
        }
    }

    private suspend fun startDownloadMonitor(coroutineScope: CoroutineScope) {
        // Returns at once if onDownloadFinished has already cleared the channel.
        val ch = monitorChannel ?: return
        for (it in ch) {
            coroutineScope.startJob(block = {
                pollDownload(ch, it)
            })
            // Stops the loop once onDownloadFinished has closed the channel.
            if (ch.isClosedForReceive) break
        }
    }

    private suspend fun pollDownload(channel: Channel<ActiveDownload>, request: ActiveDownload) {
        // The first status query happens 500 ms after the download is handed over.
        delay(500)

        // Closing the channel ends every polling job at its next check.
        while (!channel.isClosedForReceive) {
            val query = DownloadManager.Query()

            query.setFilterById(request.downloadId)

            val cur = downloadManager?.query(query)
            // Stays null when the query finds no row, for example after the download has been
            // removed, and the loop then ends.
            var status : Int? = null

            if (cur?.moveToFirst() == true) {
                status = cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_STATUS))

                SdkUtils.logDebug(this, "Download status : $status")

                when (status) {
                    /**
                     * Value of {@link #COLUMN_STATUS} when the download is waiting to start.
                     */
                    DownloadManager.STATUS_PENDING -> notifyDownloadEvent(AIMDownloadEvent(this, request.aimDownloadRequest, DownloadEventType.PENDING, null))
                    /**
                     * Value of {@link #COLUMN_STATUS} when the download is currently running.
                     */
                    DownloadManager.STATUS_RUNNING -> {
                        val totalBytes = cur.getLong(cur.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val downloadedBytes = cur.getLong(cur.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))

                        var progress = 0F

                        // DownloadManager reports -1 while the total size is unknown, and progress
                        // then stays 0.
                        if (totalBytes != -1L) {
                            // Progress is a percentage, e.g. 2,500,000 of 10,000,000 bytes gives
                            // 25.0.
                            progress = downloadedBytes * 100f / totalBytes
                        }

                        val bundle = Bundle()
                        bundle.putFloat("progress", progress)

                        notifyDownloadEvent(AIMDownloadEvent(this, request.aimDownloadRequest, DownloadEventType.IN_PROGRESS, extras = bundle))
                    }
                    /**
                     * Value of {@link #COLUMN_STATUS} when the download is paused.
                     */
                    DownloadManager.STATUS_PAUSED -> notifyDownloadEvent(AIMDownloadEvent(this, request.aimDownloadRequest, DownloadEventType.PAUSED, null))
                    /**
                     * Value of {@link #COLUMN_STATUS} when the download successfully completed.
                     */
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        // This is the local file URI from the DownloadManager, passed to listeners
                        // under "uri_for_content".
                        val path = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))

                        val bundle = Bundle()
                        bundle.putString("uri_for_content", path)

                        notifyDownloadEvent(AIMDownloadEvent(this, request.aimDownloadRequest, DownloadEventType.COMPLETE_SUCCESS, extras = bundle))
                    }
                    /**
                     * Value of {@link #COLUMN_STATUS} when the download has failed (and will not be retried).
                     */
                    DownloadManager.STATUS_FAILED -> notifyDownloadEvent(AIMDownloadEvent(this, request.aimDownloadRequest, DownloadEventType.COMPLETE_FAILED, extras = null))
                }
            }
            // The cursor is closed before the delay or break so it is never left open.
            cur?.close()

            when (status) {
                // Pending, paused and running downloads are polled again every 500 ms; successful,
                // failed or missing ones stop the job after their final event.
                DownloadManager.STATUS_PAUSED,
                DownloadManager.STATUS_PENDING,
                DownloadManager.STATUS_RUNNING -> delay(500) // To slow the loop down
                else -> break // Stop monitoring the download if it's finished, cancelled etc.
            }
        }
    }
    // endregion
    companion object {
        /**
         * Set by DownloaderAndroidInitializer; every use is null-safe.
         */
        var downloadManager : DownloadManager? = null
    }
}
