package ads.player2

import com.obleno.common.AdPlayer
import com.renvolia.framework.base.player.AIMPlayerEvent
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class OblenoPlayerAdapterTest {

    @Test
    fun playingAfterAPauseIsAResumeAndAnyOtherPlayingIsAPlay() {
        val adapter = OblenoPlayerAdapter(OblenoConfig("client", "id", null, null, consentProvider = null))
        val heard = mutableListOf<String>()
        adapter.addListener(object : AdPlayer.Listener {
            override fun onPlay() { heard += "play" }
            override fun onPause() { heard += "pause" }
            override fun onResume() { heard += "resume" }
        })
        fun state(state: AIMPlayerEvent.PlaybackState) =
            adapter.playerEventReceived(AIMPlayerEvent(null, AIMPlayerEvent.PlayerEvent.PLAYBACK, state))

        state(AIMPlayerEvent.PlaybackState.PLAYING)
        state(AIMPlayerEvent.PlaybackState.PAUSED)
        state(AIMPlayerEvent.PlaybackState.PLAYING)

        assertEquals(listOf("play", "pause", "resume"), heard)
    }
}
