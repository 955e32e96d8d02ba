package com.bellavex.view.activity.home

import android.view.View
import android.widget.TextView
import app.overlay.IntroOverlayFragment
import app.fragments.PlayLiveStationTest
import app.playback.PlayEpisodeTest
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.player.PlayerActivity
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.RealTimeAudioTrack
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home shell: the five tabs show their names, Discover is selected at start with its
 * intro sheet, which closes on OK, and a tap on another tab selects it and opens its page; the
 * mini player shows what plays (a live stream its own station's show), pauses it, and a tap on it
 * opens the player screen; turning the phone leaves what is loaded as it is.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class HomeTabsTest {

    @Test
    fun theTabsShowTheirNamesAndATapOpensThatTab() {
        val home = HomeStart.open()
        val ids = listOf(R.id.tabDiscover, R.id.tabStations, R.id.tabPodcasts, R.id.tabMusic, R.id.tabLiked)
        val tabs = ids.map { home.findViewById<View>(it) }
        assertEquals(listOf("Discover", "Radio", "Podcasts", "Music", "Liked"),
            tabs.map { it.findViewById<TextView>(R.id.tabLabel).text.toString() })
        assertEquals(listOf(true, false, false, false, false), tabs.map { it.isSelected })
        // A first visit of Discover shows its intro sheet, which its OK closes.
        val intro = { home.supportFragmentManager.fragments.filterIsInstance<IntroOverlayFragment>().firstOrNull()?.view }
        HomeStart.until { intro() != null }
        assertEquals("Find new shows picked for you.", intro()!!.findViewById<TextView>(R.id.introBody).text.toString())
        intro()!!.findViewById<View>(R.id.introClose).performClick()
        HomeStart.until { intro() == null }

        tabs[1].performClick()
        HomeStart.until { home.stationsFragment.isResumed && tabs[1].isSelected && !tabs[0].isSelected }
    }

    @Test
    @Config(shadows = [RealTimeAudioTrack::class])
    fun theMiniPlayerShowsWhatPlaysPausesItAndOpensThePlayerScreen() {
        val home = HomeStart.open()
        // A live stream shows its own station's show or, with none on, its own title.
        PlayLiveStationTest.tapLiveStation(home, 2)
        HomeStart.until { home.findViewById<TextView>(R.id.miniPlayerTitle).text.toString() == "Gold Hits" }
        PlayEpisodeTest.tapEpisode(home)
        val bar = home.findViewById<View>(R.id.miniPlayer)
        val play = home.findViewById<TextView>(R.id.miniPlayerPlay)
        HomeStart.until { bar.isShown && play.text == "Pause" }
        assertEquals("Prank Call Friday", home.findViewById<TextView>(R.id.miniPlayerTitle).text.toString())

        play.performClick()
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PAUSED && play.text == "Play" }

        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        bar.performClick()
        HomeStart.next(PlayerActivity::class.java)

        // Turning the phone makes Home again, which leaves the paused episode loaded.
        RuntimeEnvironment.setQualifiers("+land")
        val turned = Robolectric.buildActivity(HomeActivity::class.java, home.intent).setup().visible().get()
        HomeStart.until { turned.findViewById<TextView>(R.id.miniPlayerTitle).text.toString() == "Prank Call Friday" }
    }
}
