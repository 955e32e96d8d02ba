/*
 * Switches a target view between fullscreen and normal sizes, stopping registered progress timers
 * on entry and restarting them on exit. The isFullscreen guard makes repeated calls no-ops.
 */
package app.fullscreen

import android.view.View
import android.view.ViewGroup
import youtube.playback.ProgressTimer

class FullscreenHelper(
    val targetView: View
) {

    var isFullscreen = false

    val listeners = HashSet<ProgressTimer>()

    fun enterFullscreen() {
        if (isFullscreen)
            return

        isFullscreen = true

        // Reassigning layoutParams makes the view apply both MATCH_PARENT sizes.
        targetView.layoutParams = targetView.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        listeners.forEach { it.stop() }
    }

    fun exitFullscreen() {
        if (!isFullscreen)
            return

        isFullscreen = false

        targetView.layoutParams = targetView.layoutParams.apply {
            // On exit the view keeps full width, and its height wraps its content.
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        listeners.forEach { it.start() }
    }

}
