package com.bellavex.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import logging.DebugManager as SdkUtils
import com.bellavex.App as AppInstance
import com.bellavex.model.serendipity.SerendipityManager
import com.bellavex.model.user.ReportingManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ie.communicorp.bellavex.R

/**
 * Notifications are always built here from the message fields, whether the data or the
 * notification payload carried them.
 */
class BellaVexFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     * @param messageTitle FCM message title received.
     */
    fun sendNotification(
        messageTitle: String?,
        messageBody: String?, url: String?
    ) {
        SdkUtils.logTrace(this, "sendNotification()")
        // Without a launch intent for this package nothing is shown and the message is dropped.
        val intent = packageManager.getLaunchIntentForPackage(packageName)

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // pass link to the launched app
            if (url != null)
                intent.putExtra("url", url)
            // From API 31 a mutability flag is mandatory. Below 31, FLAG_ONE_SHOT lets the intent
            // be sent only once. Request code 0 is fixed for every message, so the intent is
            // updated to carry this message's link.
            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_ONE_SHOT) or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // The app name is both the channel id and the channel name, so changing the string
            // registers a new channel on Oreo and later.
            val channelId = getString(R.string.app_name)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.status)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // Re-creating an existing channel id does nothing harmful, so this runs on every
                // message.
                notificationManager.createNotificationChannel(channel)
            }
            // The fixed id 0 means each new message replaces the previous notification instead of
            // stacking.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        SdkUtils.logDebug(this, "onMessageReceived()")

        SdkUtils.logDebug(this, "From: " + remoteMessage.from)

        // Check if message contains a data payload.
        val data = remoteMessage.data
        if (SerendipityManager.onMessageReceived(data)) return
        // A data payload takes precedence. The notification payload is read only when data is
        // empty. Missing keys give a null title, body or url.
        if (data.isNotEmpty()) {
            SdkUtils.logDebug(this, "Message data payload: $data")
            val title = data["title"]
            val message = data["message"]
            val url = data["url"]
            SdkUtils.logDebug(this, "title: $title")
            SdkUtils.logDebug(this, "message: $message")
            SdkUtils.logDebug(this, "url: $url")
            sendNotification(title, message, url)
        } else {
            // Check if message contains a notification payload.
            val notification = remoteMessage.notification
            if (notification != null) {
                val title = notification.title
                SdkUtils.logDebug(this, "Title: $title")
                val body = notification.body
                SdkUtils.logDebug(this, "Body: $body")
                val clickAction = notification.clickAction
                SdkUtils.logDebug(this, "ClickAction: $clickAction")
                // The click action is passed on as the "url" extra of the launch intent.
                sendNotification(title, body, clickAction)
            } else
                SdkUtils.logTrace(this, "notification == null")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        SdkUtils.logDebug(this, "onNewToken()")
        SdkUtils.logDebug(this, "token: $token")

        ReportingManager.reportDeviceInfo(token)

        // Serendipity is skipped for this app id
        if (AppInstance.session?.appId != "digicel")
            SerendipityManager.newToken(token)
    }
}
