package app.cast

import android.content.Context
import cast.CastPlayerConfig
import com.google.android.gms.cast.MediaInfo
import com.renvolia.framework.base.player.AIMPlayerEvent
import ie.communicorp.bellavex.AppTestRunner
import media.PlayerEventListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.lang.ref.WeakReference

@RunWith(AppTestRunner::class)
class CastPlayerTest {

    private lateinit var player: CastPlayer

    @Before
    fun setUp() {
        // No context to reach Play Services with: the player gets no cast context and no session.
        AppContextHolder.context = WeakReference<Context>(null)
        player = CastPlayer(CastPlayerConfig())
    }

    @Test
    fun mediaOfAnotherSenderIsForeignAndOurOwnIsNot() {
        fun info(customData: JSONObject?) = MediaInfo.Builder("https://stream/x").setCustomData(customData).build()

        assertFalse(player.isForeignSession(null))
        assertTrue(player.isForeignSession(info(null)))
        assertTrue(player.isForeignSession(info(JSONObject().put("other", 1))))
        assertTrue(player.isForeignSession(info(JSONObject().put("session_guid", "someone-else"))))
        assertFalse(player.isForeignSession(info(JSONObject().put("session_guid", player.sessionGuid))))
    }

    @Test
    fun withoutASessionCommandsDoNothingAndStateIsStopped() {
        player.play()
        player.pause()
        player.seekTo(1000)
        assertFalse(player.hasSession())
        assertFalse(player.isConnected())
        assertEquals(AIMPlayerEvent.PlaybackState.STOPPED, player.getPlaybackState())
        assertEquals(-1L, player.getPosition())
        assertEquals(-1L, player.getDuration())
        assertEquals(1f, player.getPlaybackSpeed(), 0f)
    }

    @Test
    fun anEndedSessionReportsStoppedThenDisconnected() {
        val events = ArrayList<AIMPlayerEvent>()
        val listener = object : PlayerEventListener {
            override fun playerEventReceived(evt: AIMPlayerEvent) {
                events.add(evt)
            }
        }
        player.addListener(listener)
        player.addListener(listener)

        player.onSessionEnded()

        assertEquals(2, events.size)
        assertEquals(AIMPlayerEvent.PlayerEvent.PLAYBACK, events[0].mPlayerEvent)
        assertEquals(AIMPlayerEvent.PlaybackState.STOPPED, events[0].mPlaybackState)
        assertEquals(AIMPlayerEvent.PlayerEvent.CAST_DEVICE_DISCONNECTED, events[1].mPlayerEvent)
    }
}
