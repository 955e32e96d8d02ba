/*
 * When the timer fires, this posts a SplashBackgroundTask to the splash view, so the view changes
 * run through the view's queue rather than on the timer's thread.
 */
package ui.splash

import android.graphics.drawable.Drawable
import com.bellavex.view.activity.intro.IntroActivity
import java.util.TimerTask

internal class SplashTimerTask constructor(private val activity: IntroActivity, private val drawable: Drawable) : TimerTask() {

    override fun run() {
        activity.binding.splash.post(SplashBackgroundTask(activity, drawable))
    }
}
