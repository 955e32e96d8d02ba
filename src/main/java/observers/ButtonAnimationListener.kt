/*
 * Animation listener that reveals the given AimButton after the animation finishes.
 */
package observers

import android.view.View
import android.view.animation.Animation
import com.renvolia.framework.mvvvm.view.AimButton

/**
 * Makes the button visible once its animation ends.
 */
class ButtonAnimationListener(
    val button: AimButton
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        button.visibility = View.VISIBLE
    }

    /**
     * Start and repeat events need no action, so the button keeps its earlier visibility while the
     * animation runs.
     */
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
