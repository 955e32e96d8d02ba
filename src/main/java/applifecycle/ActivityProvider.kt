package applifecycle

import android.app.Activity
import android.content.Context

/**
 * Knows the app's current activity and whether the app is in the foreground (AppLifecycleManager),
 * and hands lifecycle events to registered callbacks.
 */
interface ActivityProvider {
    val currentActivity: Activity?
    val context: Context?
    val isInForeground: Boolean
    val isInBackground: Boolean

    /** Hears every activity's events and the app's moves between foreground and background. */
    fun addGlobalCallback(callback: LifecycleCallback)

    /** Hears the fragment events of the current activity and of activities created later. */
    fun registerCallback(callback: LifecycleCallback)

    fun setCloseBehaviour(appCloseBehaviour: AppCloseBehaviour)

    /** Drops the callback the framework adds by default (the Android Auto player's). */
    fun removeDefaultCallback()
}
