package app.widget

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.IBinder
import android.view.Display
import logging.DebugManager as SdkUtils
import com.renvolia.framework.widgets.WidgetService
import androidx.core.app.NotificationCompat
import androidx.work.WorkManager
import androidx.work.WorkRequest
import ie.communicorp.bellavex.R
import config.ConfigBinder
import java.lang.ref.WeakReference

/**
 *
 * Class to trigger updates of the app widgets.
 */
object WidgetUpdater : ConfigBinder<Any?>(), ServiceConnection {
    lateinit var contextRef: WeakReference<Context?>
    val context: Context?
        get() = contextRef!!.get()
    var widgetService: WidgetService? = null
    var notificationManager: NotificationManager? = null
    var pendingUpdates = ArrayList<Any?>()

    /**
     *
     * Force an update to update all the widgets in the UI.
     *
     * @param widgetProviderClass The widget provider class
     */
    fun triggerUpdate(widgetProviderClass: Class<*>) {
        SdkUtils.logDebug(this, "triggerUpdate : $widgetProviderClass")
        run {
            val context: Context? = context
            if (context != null) {
                val widgetManager: AppWidgetManager? = AppWidgetManager.getInstance(context)
                if (widgetManager != null) {
                    val widgetIds: IntArray =
                        widgetManager.getAppWidgetIds(ComponentName(context, widgetProviderClass))
                    // An empty id array means no widget of this provider is placed, so nothing is
                    // sent.
                    if (widgetIds!!.size > 0) {
                        // Check screen is ON
                        val dm: DisplayManager? =
                            context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
                        var screenOn: Boolean = false
                        // The screen counts as on if any display is not STATE_OFF; with no
                        // displays the alarm path is taken.
                        for (display: Display in dm!!.displays) {
                            if (display.state != Display.STATE_OFF) {
                                screenOn = true
                            }
                        }
                        if (screenOn) {
                            val intentUpdate: Intent =
                                Intent(context, widgetProviderClass)
                            // Only the direct broadcast asks for foreground delivery; the alarm
                            // path omits this flag.
                            intentUpdate.addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                            intentUpdate.setAction("FORCED_UPDATE")
                            intentUpdate.putExtra(
                                "widget_provider_widget_ids",
                                widgetIds
                            )
                            context.sendBroadcast(intentUpdate)
                        } else {
                            // Screen is OFF so deliver the update through an alarm
                            val intentUpdate: Intent =
                                Intent(context, widgetProviderClass)
                            intentUpdate.setAction("FORCED_UPDATE")
                            intentUpdate.putExtra(
                                "widget_provider_widget_ids",
                                widgetIds
                            )
                            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending
                            // update for the same provider, so the latest widget ids win.
                            // FLAG_IMMUTABLE is required from Android 12.
                            val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                                context, 0, intentUpdate,
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
                            )
                            val alm: AlarmManager? =
                                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                            if (alm != null) {
                                // RTC at the current time fires at once but does not wake the
                                // device; it is delivered when the device is next awake.
                                alm.set(
                                    AlarmManager.RTC,
                                    System.currentTimeMillis(),
                                    pendingIntent
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A widget broadcast other than the standard ones (e.g. "FORCED_UPDATE"): the widget's work
     * request is run to refresh it.
     */
    fun onReceiveCustomEvent(workRequest: WorkRequest, context: Context?, intent: Intent) {
        if (context == null || intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) return
        SdkUtils.logDebug(this, "onReceiveCustomEvent ${intent.action}")
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    /** The system asks the widgets to update: the widget's work request refreshes them. */
    fun onUpdateStandardEvent(workRequest: WorkRequest, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        SdkUtils.logDebug(this, "onUpdateStandardEvent ${appWidgetIds.size}")
        if (appWidgetIds.isNotEmpty()) WorkManager.getInstance(context).enqueue(workRequest)
    }

    /** The widget service is bound to this updater. */
    fun onServiceBound(service: WidgetService) {
        widgetService = service
    }

    /** Keeps the bound widget service in the foreground, with a silent notification. */
    fun pushServiceToForeground() {
        val service = widgetService ?: return
        val channelId = "widget_updates"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.createNotificationChannel(
                android.app.NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_MIN)
            )
        }
        val notification = NotificationCompat.Builder(service, channelId)
            .setSmallIcon(R.drawable.status)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()
        service.startForeground(WIDGET_NOTIFICATION_ID, notification)
    }

    private const val WIDGET_NOTIFICATION_ID = 23456789

    /**
     *
     * Logs the connection to the bound service.
     *
     * @param name Component name of the connected service we got through binding
     * @param binder The binder of the connected service
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        SdkUtils.logDebug(this, "onServiceConnected")
    }

    /**
     *
     * Logs the disconnection from the bound service.
     *
     * @param name Component name of the connected service we got through binding
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        SdkUtils.logDebug(this, "onServiceDisconnected")
    }
}
