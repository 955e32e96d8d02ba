package com.renvolia.framework.player

import android.content.Context
import android.view.View
import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStartRunner
import com.bellavex.view.fragment.home.podcasts.EpisodeOptions
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import ie.communicorp.bellavex.RealTimeAudioTrack
import media.MediaSource
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 37, the last played item: an episode the user plays is stored, once it plays, as the
 * player's last known service, which the player comes back with at a new start.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class LastKnownServiceTest {

    private fun lastKnown() = RuntimeEnvironment.getApplication().getSharedPreferences("player", Context.MODE_PRIVATE)
        .getString("last_known_service", null)

    @Test
    fun anEpisodePlayedFromItsRowIsStoredAsTheLastKnownService() {
        val home = HomeStart.open()
        EpisodeOptions.row(home, "prank").findViewById<View>(R.id.playButton).performClick()

        HomeStart.until { lastKnown() != null }
        val stored = JSONObject(lastKnown()!!)
        assertEquals("1001", stored.getString("id"))
        assertEquals("Prank Call Friday", stored.getString("title"))

        // A new start: the player, with nothing of this run, is set up again and comes back with it.
        Player.reset()
        PlayerInitializer().create(RuntimeEnvironment.getApplication())
        assertEquals("Prank Call Friday", Player.currentService?.title)
        assertEquals("http://localhost:8080/audio/1001.wav", (Player.currentSource as MediaSource).getHqStream()?.url)
    }
}
