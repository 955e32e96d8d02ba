package app.playback

import android.app.Activity
import android.os.Looper
import app.webview.ArticleWebTest
import backend.BackendServer
import com.bellavex.BellaVexApplication
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.triton.TritonAudio
import com.bellavex.view.activity.home.HomeActivity
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.RealTimeAudioTrack
import media.AdPlaybackInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Play a podcast episode: at home, the user taps the first episode of Discover's "New
 * episodes" row; the row's view model checks the access and toggles its playback controller, which
 * plays the episode's audio on the app's Player until it plays.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class PlayEpisodeTest {

    @Test
    fun tappingAnEpisodePlaysItsAudioUrlOnThePlayer() {
        AppStart.markOnboardingShown()
        assertEquals("Prank Call Friday", tapEpisode(AppStart.run(2, null)[1]))
        assertEquals("1001", Player.currentService?.id)
        val item = Player.config.audioConfig.currentRoute.getCurrentItem() as AdPlaybackInfo
        assertEquals("http://localhost:8080/audio/1001.wav", item.url)
        // The stand-in's audio plays: the player reaches PLAYING and its position moves on.
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PLAYING }
        val position = Player.getPosition()
        HomeStart.until { Player.getPosition() > position }
        // With triton off in the served config no ad is asked for.
        assertEquals(0, BackendServer.start().ads.requests())
    }

    /**
     * Playing an episode with on-demand pre-rolls on in the served config: the tapped episode's start asks the
     * ad server once; its ad plays to its end, then the episode plays from its start and on, and
     * the ad doesn't come again. With no ad to give, the episode plays at once.
     */
    @Test
    fun withTritonOnTheEpisodePlaysAfterItsPreRollOnce() {
        val backend = BackendServer.start()
        backend.setConfig("triton", "enabled", "true")
        AppStart.markOnboardingShown()
        tapEpisode(AppStart.run(2, null)[1])
        HomeStart.until { Player.currentService is TritonAudio && Player.getPlaybackState() == PlaybackState.PLAYING }
        val ad = Player.config.audioConfig.currentRoute.getCurrentItem() as AdPlaybackInfo
        assertEquals("https://od-spy.live.streamtheworld.com/ondemand/ads/501.mp3", ad.url.substringBefore("?"))
        HomeStart.until { Player.currentService?.id == "1001" && Player.getPlaybackState() == PlaybackState.PLAYING }
        assertTrue(Player.getPosition() < 1000)
        val position = Player.getPosition()
        HomeStart.until { Player.getPosition() > position + 4000 }
        assertEquals("1001", Player.currentService?.id)
        assertEquals(1, backend.ads.requests())
        // The controller told of the ad's end has played the queue again: the ad is gone from the player's list.
        assertEquals(false, Player.hasPrevious())
    }

    @Test
    fun withTritonOnAndNoAdTheEpisodePlaysAtOnce() {
        val backend = BackendServer.start()
        backend.setConfig("triton", "enabled", "true")
        backend.ads.setNone(true)
        AppStart.markOnboardingShown()
        tapEpisode(AppStart.run(2, null)[1])
        HomeStart.until { backend.ads.requests() == 1 && Player.getPlaybackState() == PlaybackState.PLAYING }
        assertEquals("1001", Player.currentService?.id)
    }

    companion object {
        /** Taps the first episode of Discover's "New episodes" row (a row of episodes); returns the title it shows. */
        fun tapEpisode(home: Activity): String {
            val title = ArticleWebTest.tapDiscover(home as HomeActivity, 0) { items -> items.isNotEmpty() && items.all { it is PodcastItem } }
            shadowOf(Looper.getMainLooper()).idle()
            return title
        }
    }
}
