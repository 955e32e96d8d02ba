/*
 * Hosts downloads for DownloadManager. On bind it gives the singleton this service, its context
 * and a new DownloadNotifier, and moves to the foreground in background or quiet mode. It then
 * marks the manager connected and handles the bind intent. Both onBind and onStartCommand send
 * intents through handleIntent, which replays the manager's pending request on START_DOWNLOAD or
 * cancels a request by id on a cancel action.
 */
package com.renvolia.framework.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import logging.DebugManager as SdkUtils
import notification.NotificationConfig
import download.DownloadNotificationHelper
import download.DownloadNotifier
import java.lang.ref.WeakReference

class DownloadService : Service() {

    /**
     * Set only in onBind; until then handleIntent ignores both actions, so a start command that
     * arrives before binding does nothing.
     */
    private var downloadManager: DownloadManager? = null

    override fun onBind(intent: Intent?): IBinder? {

        SdkUtils.logDebug(this, "onServiceBound()")
        val start = System.currentTimeMillis()
        DownloadManager.service = this
        DownloadManager.requestManager.contextRef = WeakReference(this)

        val notifier = DownloadNotifier(start)
        DownloadManager.requestManager.notifications = notifier

        // The notifier gets its service and helper only when requestManager has a config; without
        // them pushServiceToForeground returns early.
        DownloadManager.requestManager.config?.let { config ->
            with(notifier) {
                service = this@DownloadService
                notificationHelper = DownloadNotificationHelper(
                    NotificationConfig(
                        this@DownloadService,
                        config.lifecycleManager
                    )
                )
            }
        }

        if (DownloadManager.config.lifecycleManager?.isInBackground == true || DownloadManager.config.quietMode) {
            DownloadManager.pushServiceToForeground()
        }
        // Set before handleIntent, so the replayed startDownload enqueues the request instead of
        // starting the service again.
        DownloadManager.serviceConnected = true

        downloadManager = DownloadManager

        handleIntent(intent)

        return DownloadManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        SdkUtils.logDebug(this, "onStartCommand()")
        super.onStartCommand(intent, flags, startId)

        handleIntent(intent)
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    private fun handleIntent(intent: Intent?) {
        intent ?: return

        val action = intent.action
        SdkUtils.logDebug(this, "action: $action")

        action?.let {
            if (action == DownloadService::class.java.name + ".action.START_DOWNLOAD") {

                downloadManager?.let {
                    DownloadManager.pendingRequest?.let { request ->
                        DownloadManager.startDownload(
                            request,
                            DownloadManager.activityRef?.get()
                        )
                    }
                }

            } else if (action.startsWith(DownloadService::class.java.name + ".action.CANCEL_DOWNLOAD")) {
                // Cancel actions match by prefix. The request id comes from the request_id extra,
                // a missing extra reads as 0 from getInt, and unknown ids are ignored.
                val reqId = intent.extras?.getInt("request_id")
                reqId?.let { id ->
                    downloadManager?.let {
                        SdkUtils.logDebug(it, "cancel $id")
                        with(it.requestManager) {
                            idToRequest[id]?.let { request ->
                                cancelRequest(request)
                            }
                        }
                    }
                }
            }
        }
    }
}
