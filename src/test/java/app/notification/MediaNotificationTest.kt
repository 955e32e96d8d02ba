package app.notification

import android.app.NotificationManager
import android.media.AudioManager
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import app.fragments.PlayLiveStationTest
import com.bellavex.BellaVexApplication
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Media notification and audio focus: a station plays; another app takes the audio focus,
 * the player pauses and its service shows the station in a media notification offering Play; the
 * notification's Play reaches the PlayerService, which resumes the player. The media session the
 * service made when bound shows the state.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class MediaNotificationTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The stream loads on the player's own thread, so a started station may already play. */
    private val playing = setOf(PlaybackState.BUFFERING, PlaybackState.PLAYING)

    /** The player's notification (titled after the station), by its action titles. */
    private fun actionsOf(title: String) =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .last { it.extras.getString("android.title") == title }.actions.map { it.title.toString() to it.actionIntent }

    @Test
    fun focusLossPausesAndShowsPlay_andTheNotificationsPlayResumesThroughThePlayerService() {
        AppStart.markOnboardingShown()
        PlayLiveStationTest.tapLiveStation(AppStart.run(2, null)[1])
        assertTrue(Player.getPlaybackState() in playing)
        // The service made the media session (lock screen, headset) as it was bound.
        val session = MediaSessionHandler.mediaSession!!
        assertTrue(session.isActive)

        // The player asked for the audio focus; a call takes it.
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest
        assertNotNull(focus)
        focus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        idle()
        assertEquals(PlaybackState.PAUSED, Player.getPlaybackState())
        val actions = actionsOf("Harbour FM")
        assertEquals(listOf("Play"), actions.map { it.first })
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.controller.playbackState.state)

        // The system delivers the action's intent to the running service.
        val play = shadowOf(actions[0].second).savedIntent
        Player.service!!.onStartCommand(play, 0, 1)
        idle()
        assertTrue(Player.getPlaybackState() in playing)
        assertEquals(listOf("Stop"), actionsOf("Harbour FM").map { it.first })
    }
}
