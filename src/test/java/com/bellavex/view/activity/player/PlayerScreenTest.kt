package com.bellavex.view.activity.player

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fragments.PlayLiveStationTest
import com.bellavex.BellaVexApplication
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.bellavex.view.fragment.home.podcasts.series.FollowSeriesTest
import com.bellavex.view.fragment.home.podcasts.series.SeriesFragment
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import ie.communicorp.bellavex.RealTimeAudioTrack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The full player screen: a station plays and its player screen opens with Pause offered;
 * the button stops the live stream and then offers Play. Another station's screen is titled with
 * that station's show on air, not the selected station's, and shows its time and how much of it
 * has played. An episode's play button on its series
 * page opens the screen on that episode, whose Next plays the page's next episode.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class PlayerScreenTest {

    @Test
    fun thePlayPauseButtonPausesThePlayingStation() {
        PlayLiveStationTest.tapLiveStation(HomeStart.open())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().visible().get()
        val button = player.findViewById<TextView>(R.id.playPauseButton)
        HomeStart.until { button.text.toString() == "Pause" }

        button.performClick()
        HomeStart.until { button.text.toString() == "Play" }
        // A live stream is not held paused: the player ends up stopped, not playing.
        assertEquals(PlaybackState.STOPPED, Player.getPlaybackState())
    }

    @Test
    fun anotherStationsScreenIsTitledWithItsOwnShowOnAir() {
        val home = HomeStart.open()
        PlayLiveStationTest.tapLiveStation(home, 1)
        val player = HomeStart.next(PlayerActivity::class.java)
        val title = player.findViewById<TextView>(R.id.titleText)
        // Talk 104's shows (the selected station is Harbour FM, whose shows are others).
        HomeStart.until { title.text.toString() in setOf("City Talk", "Sport Tonight") }
        // The show's time, its start and end on either side of how much of it has played.
        val onNow = ScheduleRepo.getStationOn(2)!!
        assertEquals(onNow.time, player.findViewById<TextView>(R.id.timeText).takeIf { it.isShown }?.text.toString())
        assertEquals(listOf(onNow.startShort, onNow.endShort), listOf(R.id.startShortText, R.id.endShortText).map { player.findViewById<TextView>(it).text.toString() })
        assertEquals(onNow.currentPlayedPercent, player.findViewById<ProgressBar>(R.id.playedProgress).progress)
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun anEpisodesPlayButtonOnItsSeriesPageOpensThePlayerScreenOnItAndNextPlaysThePagesNextEpisode() {
        val player = episodeScreen(HomeStart.open())
        val title = player.findViewById<TextView>(R.id.titleText)
        HomeStart.until { title.text.toString() == "The Empty Room" }

        val next = player.findViewById<View>(R.id.nextButton)
        HomeStart.until { next.isShown }
        next.performClick()
        HomeStart.until { title.text.toString() == "The Full House" }
        HomeStart.until { Player.currentService?.id == "1007" && Player.getPlaybackState() == PlaybackState.PLAYING }
    }

    companion object {
        /**
         * From home, Podcasts -> Categories -> Comedy -> Laugh Track, whose episode's play button opens
         * the player screen; that screen.
         */
        fun episodeScreen(home: HomeActivity): PlayerActivity {
            FollowSeriesTest.tapComedy(home)
            val grid = { home.supportFragmentManager.fragments.filterIsInstance<SeriesFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
            HomeStart.until { grid()?.findViewHolderForAdapterPosition(1) != null }
            grid()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val page = { home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()?.view }
            HomeStart.until { page()?.let { shown(it, R.id.episodeTitle) } == listOf("The Empty Room", "The Full House") }

            page()!!.findViewById<View>(R.id.playButton).performClick()
            HomeStart.until { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            return HomeStart.next(PlayerActivity::class.java)
        }

        /** The texts of the views under root with that id. */
        private fun shown(root: View, id: Int): List<String> =
            if (root.id == id && root is TextView) listOf(root.text.toString())
            else (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it), id) } } ?: emptyList()
    }
}
