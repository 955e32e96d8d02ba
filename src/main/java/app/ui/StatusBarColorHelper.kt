package app.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

import logging.DebugManager as SdkUtils

object StatusBarColorHelper {

    /**
     * Animates from current statusBarColor to the given color
     */
    @Suppress("deprecation")
    private fun animateStatusBarColor(window: Window?, color: Int) {
        if (window == null) return
        // Lets the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Starting from the present bar color lets a new call blend on from wherever the last one
        // stopped.
        val currentColor: Int = window.statusBarColor
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), currentColor, color).apply {
            duration = 325L
            addUpdateListener(StatusBarColorListener(window))
        }
        animator.start()
    }

    /**
     * Updates the system status bar with given color and clears the light status bar style
     */
    fun applyStatusBarStyle(colorHex: String, window: Window?) {
        //  Color.parseColor only takes #FFFFFF format, not FFFFFF
        val validColor = if (colorHex.startsWith("#")) colorHex else "#$colorHex"
        try {
            // An empty hex string gives 0, which is fully transparent.
            animateStatusBarColor(window, if (colorHex.isNotEmpty()) Color.parseColor(validColor) else 0)
            // Only the light-status-bar bit is cleared and all other visibility flags are kept. A
            // null window skips this step.
            val flags: Int? = window?.decorView?.systemUiVisibility
            flags?.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
                ?.let { window!!.decorView.systemUiVisibility = it }
        } catch (exception: Exception) {
            SdkUtils.logDebug(this, "Exception with changeNotificationBarColor: $exception")
        }
    }

}
