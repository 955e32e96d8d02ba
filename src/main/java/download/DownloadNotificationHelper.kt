/*
 * Builds and posts download notifications through the NotificationManager of the config's context,
 * which must be a Service. buildProgressNotification returns a grouped summary builder that the
 * caller posts under id 111. showDetailNotification posts one ongoing notification per download
 * under its request id plus 111. Both methods first create a channel named and keyed by the app
 * name on Android O and later, because the builders use that name as their channel id. Detail
 * notifications are posted through a handler on the main looper.
 */
package download

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import androidx.core.view.NotificationCompatHelper
import app.download.DownloadRequest
import app.download.NotificationDetail
import compat.ChannelConfigurer
import compat.ChannelSetup
import compat.NotificationChannelFactory
import com.renvolia.framework.download.DownloadService
import ie.communicorp.bellavex.R
import bitmaps.BitmapUtils
import notification.NotificationConfig

class DownloadNotificationHelper(val config: NotificationConfig) {

    companion object {

        /** group of the download notifications */
        private const val GROUP_KEY = "download_manager"

    }

    val handler = Handler(Looper.getMainLooper())

    /**
     * The cast throws ClassCastException when the config context is not a Service, so this helper
     * can only be created with a Service context.
     */
    val notificationManager: NotificationManager = (config.context as Service).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Id 111 is the one DownloadNotifier.notifyProgress posts the summary under, so a new helper
     * starts without a leftover summary.
     */
    init {

        // Cancel any existing notification
        notificationManager.cancel(111)

    }

    /** builds the summary notification for the downloads in progress */
    fun buildProgressNotification(downloadService: DownloadService, requestsInProgress: List<DownloadRequest>, downloadId: Long): NotificationCompat.Builder {

        // App channel stuff
        val context: Context = downloadService
        val appName = context.getString(R.string.app_name)
        // Channels exist only from API 26; the channel id and name are both the app name, matching
        // the channel id the builder below is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelSetup.prepare()
            val mChannel = NotificationChannelFactory.createChannel(appName, appName)
            mChannel.description = appName
            ChannelConfigurer.applyChannel(mChannel)
            NotificationCompatHelper.configureChannel(mChannel)
            notificationManager.createNotificationChannel(mChannel)
        }

        // Build
        val contentText =
            requestsInProgress.size.toString() + " " + downloadService.getString(R.string.download_notification_text_files_downloading)
        // With three requests the summary text is "3 " followed by the localized downloading text.
        val bigTextStyle = NotificationCompat.BigTextStyle().setSummaryText(contentText)
        // downloadId is used as the notification time; the caller must build and post the returned
        // builder itself.
        return NotificationCompat.Builder(context, appName)
            .setSmallIcon(R.drawable.download_notification_small_icon)
            .setWhen(downloadId)
            .setStyle(bigTextStyle)
            .setGroup(GROUP_KEY)
            .setGroupSummary(true)

    } //buildProgressNotification

    /** shows the progress notification of a single download */
    fun showDetailNotification(detail: NotificationDetail) {

        // App channel stuff
        val context: Context = config.context as Service
        val appName = context.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelSetup.prepare()
            val mChannel = NotificationChannelFactory.createChannel(appName, appName)
            mChannel.description = appName
            NotificationCompatHelper.configureChannel(mChannel)
            ChannelConfigurer.applyChannel(mChannel)
            notificationManager.createNotificationChannel(mChannel)
        }

        // Get icon dimension
        val dp72 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, context.resources.displayMetrics)
        // The large image is scaled to a 72dp square in pixels, for example 144 by 144 at density
        // 2.
        val by = detail.largeImage?.let { BitmapUtils.scale(it, dp72.toInt(), dp72.toInt()) }

        // Large image fallback to app default
        val largeIcon = by ?: run {
            // With no image on the detail, the app icon is scaled instead; when that is null too,
            // no large icon is set.
            val largeIconBmp: Bitmap? = BitmapUtils.getAppIcon(context)
            largeIconBmp?.let { BitmapUtils.scale(it, dp72.toInt(), dp72.toInt()) }
        }

        // Create and show notification
        val builder = NotificationCompat.Builder(context, appName)
            .setTicker(detail.tickerText ?: "")
            .setContentTitle(detail.messageTitle ?: "")
            .setLocalOnly(true)
            .setWhen(detail.timestamp)
            .setShowWhen(false)
            .setGroup(GROUP_KEY)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setProgress(100, detail.iconResId, false)
            .setContentText(detail.messageText ?: "")
            .setSmallIcon(R.drawable.download_notification_small_icon)


        // Add cancel
        val requestId = detail.notificationId
        // Putting the request id in the action keeps each download's intent distinct, so although
        // every PendingIntent uses request code 123, FLAG_UPDATE_CURRENT does not merge the cancel
        // actions of different downloads.
        val cancelIntent = Intent("${DownloadService::class.java.name}.action.CANCEL_DOWNLOAD.$requestId", null, context, DownloadService::class.java)
        cancelIntent.putExtra("request_id", requestId)
        // Android 12 and later require an explicit mutability flag on every PendingIntent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val cancelPendingIntent = PendingIntent.getService(context, 123, cancelIntent, flags)
        builder.addAction(NotificationCompat.Action.Builder(R.drawable.ic_download_cancel_black_24dp, context.getString(R.string.cancel), cancelPendingIntent).build())

        // Large Image
        largeIcon?.let {
            // A recycled bitmap can no longer be drawn, so it is left out.
            if (!it.isRecycled) {
                builder.setLargeIcon(it)
            }
        }

        // Main thread
        val notificationId = requestId + 111
        // For request 5 the id is 116, the same id DownloadNotifier.clearDownNotification cancels.
        handler.post { notificationManager.notify(notificationId, builder.build()) }

    } //showDetailNotification

} //DownloadNotificationHelper
