/*
 * Drives the notifications of one download: the grouped summary when the config allows it, and
 * per-download notifications whose large images may load asynchronously. service and
 * notificationHelper are assigned from outside; while either is null, notifyProgress posts nothing
 * and the helper calls are skipped. Images loaded by NotificationImageTarget are kept in bitmaps
 * by notification id.
 */
package download

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.q_2
import app.download.DownloadRequest
import app.download.NotificationDetail
import logging.DebugManager as SdkUtils
import com.renvolia.framework.download.DownloadConfig
import com.renvolia.framework.download.DownloadService
import app.image.ImageLoader

class DownloadNotifier(val downloadId: Long) {

    var service: DownloadService? = null

    var notificationHelper: DownloadNotificationHelper? = null

    /** loaded notification images by notification id */
    val bitmaps = HashMap<Int, Bitmap>()

    companion object {

        fun shouldShowNotification(config: DownloadConfig): Boolean {
            // A null lifecycleManager counts as not in the foreground, so then only quietMode
            // allows the summary.
            return config.lifecycleManager?.isInForeground == true || config.quietMode

}

    } //companion

    /** Removes the notification of the download with this request id. */
    fun clearDownNotification(requestId: Int) {
        // Uses the same id arithmetic as showDetailNotification, so request 5 cancels id 116.
        notificationHelper?.notificationManager?.cancel(requestId + 111)
    }

    fun updateNotification(context: Context, detail: NotificationDetail, listener: ImageLoader?) {



        // This branch is also taken when NotificationImageTarget calls back after loading, so a
        // loaded image is not fetched again.
        if (detail.largeImage != null) {
            notificationHelper?.showDetailNotification(detail)
        } else {

            // Get resource async
            detail.largeImageUrl?.let { url ->
                SdkUtils.logDebug(this, "updateNotificationWithImageUrl")
                listener?.let {
                    // The target calls updateNotification again with the image set once loading
                    // ends; without a url or loader only the imageless notification below is
                    // shown.
                    val namedResource = q_2.u(url, it)
                    namedResource.load(context, NotificationImageTarget(context, detail, it, this))
                }
            }

            // Show without image for now
            notificationHelper?.showDetailNotification(detail)

        }

    } //updateNotification

    fun notifyProgress(config: DownloadConfig, requestsInProgress: List<DownloadRequest>) {

        if (shouldShowNotification(config)) {

            // Get download service
            val service = this.service
            // This returns from notifyProgress itself, not only from the run block, so nothing is
            // posted until service and helper are assigned.
            service ?: run {
                return
            }

            val notificationHelper = this.notificationHelper
            notificationHelper ?: run {
                return
            }

            // Create and display the notification
            val notification = notificationHelper.buildProgressNotification(service, requestsInProgress, downloadId).build()
            notificationHelper.notificationManager.notify(111, notification)

        }

    } //notifyProgress

} //DownloadNotifier
