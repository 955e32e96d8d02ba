/*
 * When the animation it listens to ends, it fades the layout to fully transparent over 500 ms
 * after a 500 ms delay, then sets it GONE so it takes no space.
 */
package com.bellavex.view.activity.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout

class LayoutFadeOutListener(val layout: LinearLayout) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        layout
                .animate().alpha(0f)
                .setDuration(500)
                .setStartDelay(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        layout.visibility = View.GONE
                    }
                })
    }

}
