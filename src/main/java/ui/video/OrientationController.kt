/*
 * Reacts to the YouTube player's full-screen changes for a LiveVideoFragment by setting its
 * activity to landscape on entry and portrait on exit.
 */
package ui.video

import android.content.pm.ActivityInfo
import com.bellavex.view.activity.home.HomeActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener as c_2

class OrientationController(private val fragment: LiveVideoFragment) : c_2
{
    override fun onYouTubePlayerExitFullScreen()
    {
        // If the fragment is detached, activity is null and nothing changes.
        fragment.activity?.also { activity ->
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            if (activity is HomeActivity) {
            }
        }
    }

    override fun onYouTubePlayerEnterFullScreen()
    {
        fragment.activity?.also { activity ->
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            if (activity is HomeActivity) {
            }
        }
    }
}
