package ui.video

import android.content.pm.ActivityInfo
import com.bellavex.view.activity.home.HomeActivity
import youtube.playback.c_2

class OrientationController(private val fragment: LiveVideoFragment) : c_2
{
    // Does nothing once the fragment is detached, because activity is then null.
    override fun h()
    {
        fragment.activity?.also { activity ->
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (activity is HomeActivity) {
            }
        }
    }

    // Same as above, but forces landscape.
    override fun l()
    {
        fragment.activity?.also { activity ->
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            if (activity is HomeActivity) {
            }
        }
    }
}
