package com.renvolia.framework.player

import android.view.View
import android.widget.TextView
import app.fragments.PlayLiveStationTest
import app.playback.PlayEpisodeTest
import com.bellavex.BellaVexApplication
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import ie.communicorp.bellavex.RealTimeAudioTrack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The last played item: the item a user played comes back at a new start, shown on the
 * mini player, whose play button plays it again.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class LastKnownServiceTest {

    @Test
    fun theStationPlayedLastComesBackOnTheMiniPlayerAtANewStart() {
        // Gold Hits, not the selected station that a start sets up by default.
        PlayLiveStationTest.tapLiveStation(HomeStart.open(), 2)
        comesBackAtANewStart("Gold Hits")
    }

    @Test
    fun theEpisodePlayedLastComesBackOnTheMiniPlayerAtANewStart() {
        comesBackAtANewStart(PlayEpisodeTest.tapEpisode(HomeStart.open()))
    }

    /**
     * Once the tapped item plays: leaving, and a start in a new process, whose new player the
     * app's startup sets up; the mini player shows the item and its play button plays it.
     */
    private fun comesBackAtANewStart(title: String) {
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PLAYING }
        AppStart.leaveForANewProcess()
        Player.reset()
        PlayerInitializer().create(RuntimeEnvironment.getApplication())
        val home = AppStart.run(2, null)[1]

        val shown = home.findViewById<TextView>(R.id.miniPlayerTitle)
        HomeStart.until { shown.isShown && shown.text.toString() == title }
        home.findViewById<View>(R.id.miniPlayerPlay).performClick()
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PLAYING }
        assertEquals(title, Player.currentService?.title)
    }
}
