package com.bellavex.model

import android.app.Activity
import android.view.View

/**
 * The views passed here are hidden on entering full screen and shown again on exit.
 */
class FullScreenHelper(private val context: Activity, private vararg val views: View) {
    private fun hideSystemUi(view: View) {
        // IMMERSIVE_STICKY lets a swipe show the bars for a moment, then hides them again without
        // clearing these flags.
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Set the content to appear under the
                // system bars so that content
                // doesn't resize when the system
                // bars hide and show.
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun showSystemUi(view: View) {
        // Keeps the layout stable while the system bars are shown.
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }

    fun enterFullScreen() {
        val decorView = context.window.decorView
        hideSystemUi(decorView)
        for (view in views) {
            // GONE takes the views out of layout, so the remaining content expands into their
            // space.
            view.visibility = View.GONE
            view.invalidate()
        }
    }

    fun exitFullScreen() {
        val decorView = context.window.decorView
        showSystemUi(decorView)
        for (view in views) {
            view.visibility = View.VISIBLE
            view.invalidate()
        }
    }
}
