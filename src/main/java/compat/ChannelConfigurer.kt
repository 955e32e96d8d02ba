package compat

import android.app.NotificationChannel
import androidx.annotation.RequiresApi

/**
 * Settings of the channel a foreground service's notification goes to: no badge, no vibration.
 */
object ChannelConfigurer {
    @RequiresApi(26)
    fun applyChannel(channel: NotificationChannel) {
        channel.setShowBadge(false)
        channel.enableVibration(false)
    }
}
