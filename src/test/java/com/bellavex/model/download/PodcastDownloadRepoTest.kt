package com.bellavex.model.download

import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.base.download.AIMDownloadMetaDataType
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.player.PlayableService
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.Serializable

@RunWith(AppTestRunner::class)
class PodcastDownloadRepoTest {

    private class Metadata(
        override val extras: HashMap<String, Serializable>?,
        override val uriForContent: String? = null
    ) : AIMDownloadMetaDataType {
        override val id = "key"
        override val title = "Episode 7"
        override val description = "About it"
        override val thumbnailUri: String? = null
        override val downloadFileUrl = "https://cdn/ep7.mp3"
    }

    private fun podcast(id: Int?) = PodcastItem().apply { this.id = id }

    @Test
    fun eachMetadataEntryBecomesAPlayableItemAndIsFoundById() {
        PodcastDownloadRepo.setDownloadItems(mapOf(
            "a" to Metadata(hashMapOf("id" to 7, "duration" to 1200L, "hq_stream_url" to "https://cdn/hq.mp3", "mimeType" to "audio/mpeg"),
                uriForContent = "file:///downloads/ep7.mp3")
        ))

        val item = PodcastDownloadRepo.downloadItems.value!!.single()
        assertEquals(7, item.id)
        assertEquals("Episode 7", item.getTheTitle())
        assertEquals(1200L, item.getTheDuration())
        // addSource files every source under IP, the on-demand one included.
        val source = item.sources[SourceType.IP]!!.single() as PlayableService.OnDemandSource
        assertEquals("https://cdn/hq.mp3", source.getHqStream()?.getUrl())
        assertNull(source.getLqStream())
        assertEquals("file:///downloads/ep7.mp3", source.release()?.getUri().toString())

        assertTrue(PodcastDownloadRepo.isDownloaded(podcast(7)))
        assertFalse(PodcastDownloadRepo.isDownloaded(podcast(8)))
    }

    @Test
    fun anEmptyMapPublishesAnEmptyList_anExtraOfTheWrongTypeThrows() {
        PodcastDownloadRepo.setDownloadItems(emptyMap())
        assertTrue(PodcastDownloadRepo.downloadItems.value!!.isEmpty())

        try {
            PodcastDownloadRepo.setDownloadItems(mapOf("a" to Metadata(hashMapOf("duration" to "20 min"))))
            throw AssertionError("a String duration was accepted")
        } catch (expected: ClassCastException) {
        }
    }
}
