package com.renvolia.framework.feed

import com.renvolia.framework.base.feed.LoadingStrategy
import feedcore.FeedConfig
import feedcore.FeedHandler
import feedcore.FeedProvider
import feedcore.FeedResult
import feedcore.ProviderResult
import ie.communicorp.bellavex.AppTestRunner
import io.FeedRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.InputStream

@RunWith(AppTestRunner::class)
class FeedHelperTest {

    /** Answers every network load with [status] (success for 2xx) and has [disk] as its disk copy. */
    private class FakeProvider(val status: Int, val body: String?, val disk: String?) :
        FeedProvider<FeedRequest>(FeedRequest("test")) {
        var fetches = 0
        override fun getFeedName() = "test"
        override fun openInputStream(): InputStream? = disk?.byteInputStream()
        override fun fetch(feedHandler: FeedHandler<*>): ProviderResult {
            fetches++
            val ok = status in 200..299
            return ProviderResult(success = ok, statusCode = status, inputStream = if (ok) body?.byteInputStream() else null)
        }
    }

    private object TextHandler : FeedHandler<String> {
        override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<String>): FeedResult<String> {
            handlerResult.data = providerResult.inputStream!!.reader().readText()
            return handlerResult
        }
        override fun getEtagFor(md5Url: String): String? = null
        override fun getModifiedDateFor(md5Url: String): String? = null
        override fun setEtagFor(md5Url: String, eTag: String) = Unit
        override fun setLastModifiedFor(md5Url: String, httpLastModified: String) = Unit
    }

    private fun load(provider: FakeProvider, strategy: LoadingStrategy): FeedResult<String> = runBlocking {
        val channel = Channel<FeedResult<String>>(1)
        val config = FeedConfig(provider, strategy, maxLoadErrors = 2)
        FeedHelper<String>().startFeedAsync(this, channel, provider, TextHandler, config, FeedResult()) {}.await()
        channel.receive()
    }

    @Test
    fun serverErrorsAreRetriedThenTheDiskCopyIsParsed() {
        val provider = FakeProvider(500, null, "bundled")
        val result = load(provider, LoadingStrategy.NETWORK_FALLBACK_TO_DISK)
        assertEquals(3, provider.fetches)
        assertEquals(true, result.success)
        assertEquals("bundled", result.data)
        assertEquals(500, result.statusCode)
    }

    @Test
    fun clientErrorsAreNotRetriedAndNetworkOnlyFails() {
        val provider = FakeProvider(404, null, "bundled")
        val result = load(provider, LoadingStrategy.NETWORK_ONLY)
        assertEquals(1, provider.fetches)
        assertEquals(false, result.success)
        assertNull(result.data)
    }

    @Test
    fun diskOnlyNeverFetchesAndNetworkSuccessIsParsed() {
        val diskOnly = FakeProvider(200, "fresh", "bundled")
        assertEquals("bundled", load(diskOnly, LoadingStrategy.DISK_ONLY).data)
        assertEquals(0, diskOnly.fetches)

        val network = FakeProvider(200, "fresh", null)
        val result = load(network, LoadingStrategy.NETWORK_FALLBACK_TO_DISK)
        assertTrue(result.success == true)
        assertEquals("fresh", result.data)
        assertFalse(load(FakeProvider(200, "x", null), LoadingStrategy.DISK_ONLY).success == true)
    }
}
