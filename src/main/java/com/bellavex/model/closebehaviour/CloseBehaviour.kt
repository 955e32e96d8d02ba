package com.bellavex.model.closebehaviour

import android.app.Activity
import applifecycle.AppCloseBehaviour
import logging.DebugManager as SdkUtils

/**
 * What closing the app does. Back on the last screen sends the app to the background rather than
 * ending it, so a station or episode keeps playing; removing the task leaves the player service
 * to its notification.
 */
class CloseBehaviour : AppCloseBehaviour {

    /** Moves the app's task to the back; the back press is handled. */
    override fun handleExitFromBackPress(activity: Activity): Boolean {
        SdkUtils.logFine(this, "handleExitFromBackPress()")
        activity.moveTaskToBack(true)
        return true
    }

    override fun handleExitFromTaskRemove() {
        SdkUtils.logFine(this, "handleExitFromTaskRemove()")
    }
}
