package com.renvolia.framework.player

import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import ie.communicorp.bellavex.AppTestRunner
import media.PlayerEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PlayerStateTest {

    private val received = ArrayList<AIMPlayerEvent>()
    private val listener = PlayerEventListener { received.add(it) }

    @After
    fun tearDown() {
        Player.removeListener(listener)
        Player.reset()
    }

    @Test
    fun playbackEventsSetTheStateAndReachListeners_errorStopsWithoutASourceToFallBackTo() {
        Player.addListener(listener)

        Player.playerEventReceived(AIMPlayerEvent(null, PlayerEvent.PLAYBACK, PlaybackState.PLAYING))
        assertEquals(PlaybackState.PLAYING, Player.getPlaybackState())
        assertTrue(Player.isPlaying())

        Player.playerEventReceived(AIMPlayerEvent(null, PlayerEvent.PLAYBACK, PlaybackState.PAUSED))
        assertFalse(Player.isPlaying())

        // No current service or source: the error leaves the player stopped and is passed on.
        Player.playerEventReceived(AIMPlayerEvent(null, PlayerEvent.PLAYBACK, PlaybackState.PLAYING))
        Player.playerEventReceived(AIMPlayerEvent(null, PlayerEvent.ERROR))
        assertEquals(PlaybackState.STOPPED, Player.getPlaybackState())
        assertEquals(4, received.size)
        assertEquals(PlayerEvent.ERROR, received.last().mPlayerEvent)
    }

    @Test
    fun playWithNothingLoadedDoesNothing() {
        Player.play()
        assertEquals(null, Player.currentService)
        assertFalse(Player.isPlaying())
    }
}
