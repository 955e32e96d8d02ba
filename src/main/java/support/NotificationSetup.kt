package support

import android.os.Build

/**
 * Checked before a notification is built for a channel: channels exist from API 26.
 */
object NotificationSetup {
    fun prepare(): Boolean = Build.VERSION.SDK_INT >= 26
}
