package ui.splash

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import com.bellavex.view.activity.intro.IntroActivity
import ie.communicorp.bellavex.R

internal class SplashBackgroundTask constructor(private val activity: IntroActivity, private val drawable: Drawable) : Runnable {

    /**
     * Touches views, so it has to run on the UI thread. SplashTimerTask posts it there.
     */
    override fun run() {
        //Set the background for the image
        with(activity.binding.splash) {
            //Set the background to the animation drawable
            background = drawable
            //Set the layout params of the loading annimation
            val layoutParams = layoutParams
            //Set the height and width of the image from the splash animation size
            layoutParams.height = activity.resources.getDimensionPixelSize(R.dimen.splash_animation_size)
            layoutParams.width = activity.resources.getDimensionPixelSize(R.dimen.splash_animation_size)

            // Reassigning layoutParams makes the view apply the new size. Changing the fields
            // alone does not.
            this.layoutParams = layoutParams
            //Start the animation
            (activity.binding.splash.background as? AnimationDrawable)?.run {
                // Drawables that are not animations are skipped, and a running animation is not
                // restarted.
                if (!this.isRunning) this.start()
            }
        }
    }
}
