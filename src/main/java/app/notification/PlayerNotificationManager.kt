/*
 * Builds and posts the media playback notification for the service held in ServiceConfig,
 * foreground or not depending on playback state. post is the entry point: buildNotification
 * records the id, scales a large icon, creates the channel on API 26+, picks up to five buttons
 * and links the media style to the session token. showNotification then either starts foreground
 * or leaves foreground and posts under the recorded id. notificationId is shared state, so
 * buildNotification must run before showNotification, and cancelNotification uses it to clear the
 * last posted id.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.TypedValue
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.media.app.NotificationCompat as MediaNotificationCompat
import app.service.ServiceConfig
import bitmaps.BitmapUtils
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerNotification as f_2
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import com.renvolia.framework.utils.extensions.parseColor
import ie.communicorp.bellavex.R
import logging.Logger
import media.NotificationActionApi
import media.NotificationActionSourceApi

@SuppressLint("RestrictedApi")
class PlayerNotificationManager(val config: ServiceConfig) {

    /**
     * config.context is cast to Service here and in every method; a ServiceConfig whose context is
     * not a Service makes construction throw ClassCastException.
     */
    val notificationManager =
        ((config.context as Service).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * -1 means nothing has been built yet, so cancelNotification skips the second cancel until
     * buildNotification sets a real id.
     */
    var notificationId = -1
    val actionBuilder =
        MediaNotifier()
    val contentIntent: PendingIntent?

    init {
        // Runs after the property initializers, so notificationId is still -1 and only the fixed
        // id is cancelled, clearing any leftover notification before reuse.
        cancelNotification()
        // contentIntent stays null when activityClass is null, and the notification then has no
        // tap action. FLAG_IMMUTABLE is needed because API 31+ rejects PendingIntents without a
        // mutability flag.
        contentIntent = (config.activityClass as Class<*>?)?.let {
            val contentIntent = Intent(config.context as Service, it)
            PendingIntent.getActivity(
                config.context as Service,
                0,
                contentIntent,
                if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }
    }

    fun cancelNotification() {
        // stopForeground(true) also removes the notification that was attached to the foreground
        // service.
        Logger.debug(this, "cancel 12345678")
        (config.context as Service).stopForeground(true)
        // The fixed id 12345678 is cancelled, along with the id last posted from
        // detail.notificationId.
        notificationManager.cancel(12345678)
        if (notificationId != -1) notificationManager.cancel(notificationId)
    }

    fun buildNotification(detail: f_2): Notification {
        // The id is kept so showNotification posts under it. A null detail.notificationId falls back to
        // 12345678.
        notificationId = detail.notificationId ?: 12345678
        val service = config.context as Service

        // The target size is 72dp in pixels; at density 3.0 that is 216, giving a 216x216 icon.
        // The app icon is used when the detail has no image or scaling returns null, and the
        // result may still be null.
        val large: Bitmap? = run {
            var b: Bitmap? = null
            // scale the image supplied with the detail, if any
            val metrics = service.resources.displayMetrics
            val iconWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                72f,
                metrics
            )

            detail.image?.apply {
                b = BitmapUtils.scale(this, iconWidth.toInt(), iconWidth.toInt())
            }

            if (b == null) {
                // get logo app icon if we dont have one
                b = BitmapUtils.getAppIcon(service)?.let {
                    BitmapUtils.scale(it, iconWidth.toInt(), iconWidth.toInt())
                }
            }

            b
        }

        val mediaStyle =
            MediaNotificationCompat.MediaStyle()

        // The app name is both channel id and channel name, so changing that string resource
        // creates a new channel instead of renaming the old one.
        val channelName = service.getString(R.string.app_name)
        // NotificationChannel exists only from API 26, matching createChannel's RequiresApi;
        // creating a channel with an existing id does not duplicate it.
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(channelName)
        }

        val notificationBuilder = NotificationCompat.Builder(service, channelName)
            .apply {
                contentIntent?.let {
                    setContentIntent(it)
                }
                // Null detail text fields become empty strings.
                setTicker(detail.stationName ?: "")
                setContentTitle(detail.stationTitle ?: "")
                // Sub text is set only for a non-empty appName; both null and empty skip it.
                if (detail.appName?.isNotEmpty() == true) {
                    setSubText(detail.appName)
                }

                setContentText(detail.stationDescription ?: "")
                // Without a smallIcon in the detail the status drawable is used.
                setSmallIcon(detail.smallIcon ?: R.drawable.status)
                // The check is false for both a null and a recycled bitmap, so neither is passed
                // as large icon.
                if (large?.isRecycled == false) {
                    setLargeIcon(large)
                }

                setShowWhen(true)
                // The shown time is the moment of this build, refreshed on every rebuild, not a
                // time taken from the detail.
                setWhen(System.currentTimeMillis())

                setUsesChronometer(false)

                // Later updates under the same id do not alert again.
                setOnlyAlertOnce(true)

                // this color is used for the small notification icon
                // and also for the small action buttons on the bottom of the notification
                color = when {
                    // A non-null config.version is passed through parseColor and used as the tint;
                    // otherwise the notification_tint resource is used.
                    config.version != null -> config.version.parseColor()
                    else -> ContextCompat.getColor(service, R.color.notification_tint)
                }
                // Priority applies before API 26; from then on the channel importance set in
                // createChannel decides.
                priority = NotificationCompat.PRIORITY_HIGH
                setStyle(mediaStyle)

                // count is the position in actionsToDisplay, and it grows even for actions past
                // the fifth, which are skipped.
                var count = 0

                val actionsToDisplay = ArrayList<NotificationActionApi>()
                val configuredActions = (config.actions as NotificationActionSourceApi?)?.getActions()

                val playerState = detail.playbackState
                val playerPreviousState: AIMPlayerEvent.PlaybackState? = detail.previousPlaybackState

                // A null or empty configured list falls to the default branch below.
                if (configuredActions != null && configuredActions.isNotEmpty()) {
                    actionsToDisplay.addAll(
                        configuredActions.filter {
                            when {
                                it.getAction().contains(".action.NEXT") -> {
                                    // filter out the actions using the detail's flags for next, previous and disconnect
                                    detail.canSkipForward
                                }
                                it.getAction().contains(".action.PREVIOUS") -> {
                                    detail.canSkipBack
                                }
                                it.getAction().contains(".action.DISCONNECT") -> {
                                    detail.showDisconnect
                                }
                                else -> {
                                    val isStop = it.getAction().contains(".action.STOP")
                                    val isPlay = it.getAction().contains(".action.PLAY")
                                    val isPause = it.getAction().contains(".action.PAUSE")
                                    // Play survives only in STOPPED or PAUSED; in any other state
                                    // it is dropped. Stop and pause are kept when canStop or
                                    // canPause accept the current and previous states.
                                    if (isStop || isPlay || isPause) {
                                        (isStop && f_2.canStop(playerState, playerPreviousState)) ||
                                                (isPause && f_2.canPause(playerState, playerPreviousState)) ||
                                                (isPlay && (playerState == AIMPlayerEvent.PlaybackState.STOPPED ||
                                                        playerState == AIMPlayerEvent.PlaybackState.PAUSED))
                                    } else {
                                        true
                                    }
                                }
                            }
                        }
                    )
                } else {
                    // no configured actions, show a single play/pause/stop action and a disconnect action if connected
                    val context: Context = service
                    val defaultActions = ArrayList<NotificationActionApi>()
                    // Pause is preferred, then stop, then play. The action strings are bare
                    // suffixes that get the service class name prepended below.
                    val playbackAction = when {
                        f_2.canPause(playerState, playerPreviousState) -> NotificationAction(
                            context.getString(R.string.talkback_pause_button),
                            ".action.PAUSE",
                            R.drawable.pause_button
                        )
                        f_2.canStop(playerState, playerPreviousState) -> NotificationAction(
                            context.getString(R.string.talkback_stop_button),
                            ".action.STOP",
                            R.drawable.stop_button
                        )
                        else -> NotificationAction(
                            context.getString(R.string.talkback_play_button),
                            ".action.PLAY",
                            R.drawable.play_button
                        )
                    }
                    defaultActions.add(playbackAction)
                    if (detail.showDisconnect) {
                        defaultActions.add(
                            NotificationAction(
                                context.getString(R.string.talkback_disconnect),
                                ".action.DISCONNECT",
                                R.drawable.disconnect
                            )
                        )
                    }
                    actionsToDisplay.addAll(defaultActions)
                }

                // Holds positions within the added buttons; since only counts 0 to 2 qualify, it
                // holds at most three indexes.
                val highlightIds = ArrayList<Int>()
                actionsToDisplay.forEach {
                    // only the first 5 actions are added
                    if (count < 5) {
                        // Throws if config.serviceClass is null, because it is cast to a non-null
                        // Class.
                        val serviceClass = config.serviceClass as Class<*>
                        // An explicit service intent whose action is the class name plus suffix,
                        // e.g. class a.b.Svc with ".action.PAUSE" gives "a.b.Svc.action.PAUSE".
                        val intent: Intent = Intent(
                            "${serviceClass.name}${it.getAction()}",
                            null,
                            service,
                            serviceClass
                        )
                        // All buttons share request code 123, but PendingIntent matching compares
                        // actions, so each distinct action string yields its own PendingIntent.
                        val pi = PendingIntent.getService(
                            service,
                            123,
                            intent,
                            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0
                        )

                        // An icon id of 0 produces a button without an icon.
                        val iconResId = it.getIconResId()
                        addAction(
                            NotificationCompat.Action.Builder(
                                if (iconResId == 0) null else IconCompat.createWithResource(
                                    null,
                                    "",
                                    iconResId
                                ),
                                it.getName(),
                                pi
                            ).build()
                        )

                        // highlight the first 3 items on the compact notification view
                        if (count < 3) {
                            highlightIds.add(count)
                        }
                    }
                    count++
                }

                // When MediaSessionHandler has no session the token is null; the compact view
                // shows the highlighted indexes, at most three.
                mediaStyle
                    .setMediaSession(MediaSessionHandler.mediaSession?.sessionToken)
                    .setShowActionsInCompactView(*highlightIds.toIntArray())
            }.build()
        return notificationBuilder
    }

    /**
     * Posts under the id stored by the last buildNotification call, so build must come first.
     */
    fun showNotification(
        startForeground: Boolean,
        notification: Notification
    ) {
        try {
            when (startForeground) {
                true -> (config.context as Service).startForeground(notificationId, notification)
                else -> {
                    // force the service to stop being a foreground service (so it can be killed by the system) and still show a notification
                    (config.context as Service).stopForeground(false)
                    notificationManager.notify(notificationId, notification)
                }
            }
        } catch (e: Exception) {
            // The version check comes first, so the API 31 exception class is only tested on API
            // 31 and later; all other failures are logged as exceptions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                Logger.warn(this, "Cannot start foreground service whilst app is in the background API 31+")
            } else {
                Logger.exception(this, e)
            }
        }
    }

    /**
     * With keepInForeground true, PAUSED or STOPPED posts without foreground and any other state
     * starts foreground. With it false, every state starts foreground.
     */
    fun post(detail: f_2) {
        Logger.verbose(this, "postNotification $detail")
        val notification = buildNotification(detail)
        if (
            config.keepInForeground &&
            (detail.playbackState == AIMPlayerEvent.PlaybackState.PAUSED ||
                    detail.playbackState == AIMPlayerEvent.PlaybackState.STOPPED)
        ) {
            showNotification(false, notification)
        } else {
            showNotification(true, notification)
        }
    }

    /**
     * Channel with default importance, no badge and no sound; its description repeats its name.
     * Once created, later changes to importance or sound here do not alter an existing channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(channelName: String) {
        // Create a new notification channel for the app
        val channelDescription = channelName

        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelName, channelName, importance)

        channel.description = channelDescription
        channel.setShowBadge(false)
        channel.setSound(null, null)

        notificationManager.createNotificationChannel(channel)
    }
}
