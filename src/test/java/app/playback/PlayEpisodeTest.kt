package app.playback

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.adapter.stacks.StackRowAdapter
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import ie.communicorp.bellavex.RealTimeAudioTrack
import media.AdPlaybackInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 29, play a podcast episode: at home, the user taps the first episode of Discover's "New
 * episodes" row; the row's view model checks the access and toggles its playback controller, which
 * plays the episode's audio on the app's Player until it plays.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class PlayEpisodeTest {

    @Test
    fun tappingAnEpisodePlaysItsAudioUrlOnThePlayer() {
        AppStart.markOnboardingShown()
        val episode = tapEpisode(AppStart.run(2, null)[1])

        assertEquals("Prank Call Friday", episode.theTitle)
        assertEquals("1001", Player.currentService?.id)
        val item = Player.config.audioConfig.currentRoute.getCurrentItem() as AdPlaybackInfo
        assertEquals("http://localhost:8080/audio/1001.wav", item.url)
        // The stand-in's audio plays: the player reaches PLAYING and its position moves on.
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PLAYING }
        val position = Player.getPosition()
        HomeStart.until { Player.getPosition() > position }
    }

    companion object {
        /** Taps the first episode of Discover's "New episodes" row (a row of episodes) and returns it. */
        fun tapEpisode(home: Activity): PodcastItem {
            fun episodeRow(): RecyclerView? {
                val rows = ArrayList<RecyclerView>()
                fun collect(view: View) {
                    if (view is RecyclerView && view.adapter is StackRowAdapter) rows.add(view)
                    if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
                }
                collect(home.window.decorView)
                return rows.firstOrNull { (it.adapter as StackRowAdapter).items.let { items -> items.isNotEmpty() && items.all { item -> item is PodcastItem } } }
            }
            // Swipes Discover down until the row shows (the mini player under it takes some of the screen).
            val discover = (home as HomeActivity).discoverFragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            HomeStart.until { (episodeRow()?.findViewHolderForAdapterPosition(0) != null).also { if (!it) discover.scrollBy(0, 200) } }
            val episodes = episodeRow()!!
            episodes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return (episodes.adapter as StackRowAdapter).items[0] as PodcastItem
        }
    }
}
