package com.renvolia.framework.player

import android.view.View
import android.widget.TextView
import app.fragments.PlayLiveStationTest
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AppSession

/**
 * Job 37, the last played item: the item a user played comes back at a new start, shown on the
 * mini player, whose play button plays it again.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class LastKnownServiceTest {

    @Test
    fun theStationPlayedLastComesBackOnTheMiniPlayerAtANewStart() {
        // Gold Hits, not the selected station that a start sets up by default.
        PlayLiveStationTest.tapLiveStation(HomeStart.open(), 2)
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PLAYING }

        // Leaving ends the session; a new process has a new player, which the app's startup sets up.
        AppSession.getInstance().exitApp()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        Player.reset()
        PlayerInitializer().create(RuntimeEnvironment.getApplication())
        val home = AppStart.run(2, null)[1]

        val title = home.findViewById<TextView>(R.id.miniPlayerTitle)
        HomeStart.until { title.isShown && title.text.toString() == "Gold Hits" }
        home.findViewById<View>(R.id.miniPlayerPlay).performClick()
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PLAYING }
        assertEquals("Gold Hits", Player.currentService?.title)
    }
}
