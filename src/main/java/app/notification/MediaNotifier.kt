/*
 * Builds player notifications from stream metadata and pushes them to a PlayerNotificationManager
 * listener. fromMetadata flattens a possibly null StreamService into plain fields, and
 * fromMetaData assembles the notification from them. updateNotification stores the notification
 * and then either shows it through buildNotification or posts it. When the notification carries no
 * image but has an image URL, it first starts an image load whose NotificationImageTarget receives
 * this notifier. Nothing is shown while listener is null.
 */
package app.notification

import android.content.Context
import androidx.activity.q_2
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerNotification as f_2
import ie.communicorp.bellavex.R
import app.image.ImageLoader as ImageRequest
import app.image.ImageLoader as ImageLoaderContract
import logging.DebugManager as SdkUtils
import media.StreamService

/**
 * Responsible for the Media notification.
 *
 */
class MediaNotifier {

    /**
     * Every show and post goes through ?. on this field, so while it is null updates are dropped
     * without error.
     */
    var listener: PlayerNotificationManager? = null
    /**
     * Assigned on each update before the null check, so a null update also clears it.
     */
    var notification: f_2? = null

    /**
     * targetUpdate true rebuilds the notification and shows it with showNotification(true, ...);
     * false hands it to post instead.
     */
    fun updateNotification(context: Context, notification: f_2?, imageLoader: ImageLoaderContract?, targetUpdate: Boolean) {
        this.notification = notification
        if (notification == null) return
        when {
            notification.image != null -> {
                if (targetUpdate) {
                    listener?.let { it.showNotification(true,
                        it.buildNotification(notification)) }
                } else {
                    listener?.post(notification)
                }
            }
            else -> {
                // Without an image URL no load starts, but the notification is still shown or
                // posted below with no image; a null imageLoader also skips the load.
                notification.imageUrl?.let { imageUrl ->
                    SdkUtils.logDebug(this, "updateNotificationWithImageUrl")
                    imageLoader?.let { imgLoader ->
                        (q_2.u(imageUrl, imgLoader) as ImageRequest).also {
                            // A missing failover URL becomes "" and a missing resource becomes -1
                            // before the load is started.
                            it.fallbackUrl = notification.imageUrlFailover ?: ""
                            it.setResourceId(notification.imageResource ?: -1)
                            it.setMaxWidth()
                            it.setMaxHeight()
                            it.load(
                                    context,
                                    NotificationImageTarget(context, imgLoader, notification, this, false))
                        }
                    }
                }
                // Runs right after the load is started, without waiting for it, so this first
                // notification goes out without the loaded image.
                if (targetUpdate) {
                    listener?.let { it.showNotification(true,
                            it.buildNotification(notification)) }
                } else {
                    listener?.post(notification)
                }
            }
        }
    }

    companion object {
        /**
         * A null metadata yields title and description "", null image fields and duration -1L.
         */
        fun fromMetadata(
                metadata: StreamService?,
                playbackState: AIMPlayerEvent.PlaybackState,
                isLive: Boolean,
                isDVR: Boolean,
                canSkipForward: Boolean,
                canSkipBack: Boolean,
                appName: String?): f_2 {
            val streamTitle = metadata?.title ?: ""
            val streamDesc = metadata?.description ?: ""
            val streamImageUrl = metadata?.imageUrl
            val streamImageErrorUrl = metadata?.imageErrorUrl
            val streamImageRes = metadata?.imageErrorRes
            val streamDuration = metadata?.duration ?: -1L
            return fromMetaData(streamTitle,
                    streamDesc,
                    streamImageUrl,
                    streamImageErrorUrl,
                    streamImageRes,
                    playbackState,
                    isLive,
                    isDVR,
                    canSkipForward,
                    canSkipBack,
                    appName,
                    streamDuration)
        }

        fun fromMetaData(
                title: String,
                desc: String,
                imageUrl: String?,
                imageUrlFails: String?,
                imageResource: Int?,
                playbackState: AIMPlayerEvent.PlaybackState,
                isLive: Boolean,
                isDVR: Boolean,
                canSkipForward: Boolean,
                canSkipBack: Boolean,
                appName: String?,
                duration: Long): f_2 {
            // The title fills both stationName and stationTitle, and the small icon is always
            // R.drawable.status, whatever the input.
            return f_2(smallIcon = R.drawable.status,
                    imageUrl = imageUrl,
                    imageUrlFailover = imageUrlFails,
                    imageResource = imageResource,
                    stationName = title,
                    appName = appName,
                    stationTitle = title,
                    stationDescription = desc,
                    playbackState = playbackState,
                    isLive = isLive,
                    isDVR = isDVR,
                    canSkipForward = canSkipForward,
                    canSkipBack = canSkipBack,
                    duration = duration)
        }
    }
}
