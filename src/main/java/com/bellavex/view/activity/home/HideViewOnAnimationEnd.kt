/*
 * Animation listener that sets the given layout to GONE once its animation ends, finishing the
 * upward slide that HomeActivity's hideGdpr starts.
 */
package com.bellavex.view.activity.home

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

class HideViewOnAnimationEnd(private val layout: LinearLayout) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    /**
     * GONE, unlike INVISIBLE, also gives up the layout's space.
     */
    override fun onAnimationEnd(animation: Animation) {
        // hide the View when animation has ended
        layout.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
