package compat

import android.os.Build

/**
 * Checked before a notification channel is made: channels exist from API 26.
 */
object ChannelSetup {
    fun prepare(): Boolean = Build.VERSION.SDK_INT >= 26
}
