package com.renvolia.framework.player

import android.net.Uri
import com.renvolia.framework.base.player.SourceType
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PlayableServiceSourcesTest {

    private fun stream(url: String?) = PlayableService.OnDemandSource.OnDemandMediaStream(url, "audio/mpeg")

    @Test
    fun onDemandSourceIsExclusivePinnedAndListsHqBeforeLqSkippingMissingOnes() {
        val source = PlayableService.OnDemandSource(lqStream = stream("https://cdn/lq.mp3"))
        assertEquals(SourceType.IP_OD, source.getSourceType())
        assertTrue(source.isExclusive())
        assertTrue(source.getSourceMimeType())
        assertFalse(source.hasFailed())
        assertEquals(listOf("https://cdn/lq.mp3"), source.getStreams().map { it.getUrl() })

        // Streams attached after construction, as the downloads list builds them, count the same.
        source.hqStream = stream(null).apply { url = "https://cdn/hq.mp3" }
        assertEquals(listOf("https://cdn/hq.mp3", "https://cdn/lq.mp3"), source.getStreams().map { it.getUrl() })
    }

    @Test
    fun sourcesWithTheSameUrlsShareAnId() {
        val a = PlayableService.OnDemandSource(stream("https://cdn/a.mp3"))
        val b = PlayableService.OnDemandSource(stream("https://cdn/a.mp3"))
        val c = PlayableService.OnDemandSource(stream("https://cdn/c.mp3"))
        assertEquals(a.id, b.id)
        assertNotEquals(a.id, c.id)
    }

    @Test
    fun aFileWithoutUriOrWithAMissingFileIsNotAvailable() {
        val file = PlayableService.OnDemandSource.FileStream()
        assertFalse(file.isAvailable())
        file.uri = Uri.parse("file:///no/such/episode.mp3")
        assertFalse(file.isAvailable())
    }
}
