package com.renvolia.framework.player

import app.webview.ArticleWebTest
import com.bellavex.BellaVexApplication
import com.bellavex.model.podcasts.PodcastItem
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.RealTimeAudioTrack
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Where an episode starts: one never played before starts at its start, not where
 * the episode played before it stopped; one played before goes on from where it stopped.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class PlayerStateTest {

    @Test
    fun aNewEpisodeStartsAtItsStart_andOnePlayedBeforeWhereItStopped() {
        val home = HomeStart.open()
        val episodes = { items: List<*> -> items.isNotEmpty() && items.all { it is PodcastItem } }
        ArticleWebTest.tapDiscover(home, 0, episodes)
        HomeStart.until { Player.isPlaying() && Player.getPosition() > 3000 }
        val first = Player.currentService

        ArticleWebTest.tapDiscover(home, 1, episodes)
        HomeStart.until { Player.currentService !== first && Player.isPlaying() }
        assertTrue(Player.getPosition() < 2000)

        ArticleWebTest.tapDiscover(home, 0, episodes)
        HomeStart.until { Player.currentService === first && Player.isPlaying() }
        assertTrue(Player.getPosition() >= 3000)
    }
}
