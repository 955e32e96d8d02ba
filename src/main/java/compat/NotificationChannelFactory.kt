package compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

/**
 * Notification channels (API 26+) and starting a service that must go to the foreground.
 */
object NotificationChannelFactory {

    /** A low-importance channel: shown without sound, as a service's ongoing notification is. */
    @RequiresApi(26)
    fun createChannel(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)

    fun startForegroundService(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }
}
