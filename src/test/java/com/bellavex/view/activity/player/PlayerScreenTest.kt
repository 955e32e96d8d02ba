package com.bellavex.view.activity.player

import android.widget.TextView
import app.fragments.PlayLiveStationTest
import com.bellavex.BellaVexApplication
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 30, the full player screen: a station plays and its player screen opens with Pause offered;
 * the button stops the live stream and then offers Play. Another station's screen is titled with
 * that station's show on air, not the selected station's.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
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
    }
}
