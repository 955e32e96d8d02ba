package app.playback

import android.app.Activity
import android.os.Looper
import app.webview.ArticleWebTest
import com.bellavex.BellaVexApplication
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.view.activity.home.HomeActivity
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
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
        assertEquals("Prank Call Friday", tapEpisode(AppStart.run(2, null)[1]))
        assertEquals("1001", Player.currentService?.id)
        val item = Player.config.audioConfig.currentRoute.getCurrentItem() as AdPlaybackInfo
        assertEquals("http://localhost:8080/audio/1001.wav", item.url)
        // The stand-in's audio plays: the player reaches PLAYING and its position moves on.
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PLAYING }
        val position = Player.getPosition()
        HomeStart.until { Player.getPosition() > position }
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
