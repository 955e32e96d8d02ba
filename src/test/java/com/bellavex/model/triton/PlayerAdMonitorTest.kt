package com.bellavex.model.triton

import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.PlayableService
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppTestRunner
import media.StreamService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PlayerAdMonitorTest {

    private val heard = mutableListOf<String>()

    private val listener = object : AdMonitorListener {
        override fun serviceStarted(podcastItem: PodcastItem) { heard += "started" }
        override fun serviceFinished(podcastItem: PodcastItem) { heard += "finished" }
        override fun adFinished(advert: TritonAudio) { heard += "ad" }
    }

    private fun complete() = AIMPlayerEvent(Player, AIMPlayerEvent.PlayerEvent.COMPLETE)

    /** Makes [service] the player's current one; its source has no stream, so nothing plays. */
    private fun makeCurrent(service: StreamService) =
        Player.loadSource(service, PlayableService.OnDemandSource())

    @After
    fun tearDown() {
        Player.reset()
        PlayerAdMonitor.player = null
    }

    @Test
    fun onlyPodcastsAreReportedAndCompleteCountsOncePerService() {
        PlayerAdMonitor.addAdMonitorListener(listener)
        val podcast = PodcastItem()
        makeCurrent(podcast)

        // Before init there is no player, so nothing is reported.
        PlayerAdMonitor.playerEventReceived(complete())
        assertEquals(emptyList<String>(), heard)

        PlayerAdMonitor.player = Player
        PlayerAdMonitor.onServiceChanged(TritonAudio())
        PlayerAdMonitor.onServiceChanged(podcast)
        PlayerAdMonitor.playerEventReceived(complete())
        PlayerAdMonitor.playerEventReceived(complete())
        assertEquals(listOf("started", "finished"), heard)

        // A new service clears the flag; an advert's end reaches adFinished.
        makeCurrent(TritonAudio())
        PlayerAdMonitor.onServiceChanged(null)
        PlayerAdMonitor.playerEventReceived(complete())
        assertEquals(listOf("started", "finished", "ad"), heard)
    }
}
