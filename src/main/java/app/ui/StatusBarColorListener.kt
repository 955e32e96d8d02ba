/*
 * A ValueAnimator calls this on every frame. An animated value that is not an Int is caught and
 * logged, so a bad frame does not crash the app.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.Window

import logging.DebugManager as SdkUtils

/**
 * Applies each animated color value as the window's status bar color
 */
class StatusBarColorListener(private val window: Window) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        try {
            val color = animator.animatedValue as Int
            window.statusBarColor = color
        } catch (exception: Exception) {
            SdkUtils.logDebug(StatusBarColorHelper, "Exception with changeNotificationBarColor: $exception")
        }
    }
}
