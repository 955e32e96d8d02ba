package com.renvolia.framework.feed

import com.renvolia.framework.base.feed.LoadingStrategy
import feedcore.FeedConfig
import feedcore.FeedHandler
import feedcore.FeedProvider
import feedcore.FeedResult
import feedcore.ProviderResult
import ie.communicorp.bellavex.AppTestRunner
import io.FeedRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.InputStream

@RunWith(AppTestRunner::class)
class MultiFeedChannelTest {

    /** Loads only from disk: [disk] is its copy, null for none (a failed load). */
    private class DiskProvider(val disk: String?) : FeedProvider<FeedRequest>(FeedRequest("test")) {
        override fun getFeedName() = "test"
        override fun openInputStream(): InputStream? = disk?.byteInputStream()
        override fun fetch(feedHandler: FeedHandler<*>) = ProviderResult(success = false)
    }

    private class TextFeed(disk: String?) :
        Feed<String>(FeedConfig(DiskProvider(disk), LoadingStrategy.DISK_ONLY)) {
        override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<String>): FeedResult<String> {
            handlerResult.data = providerResult.inputStream!!.reader().readText()
            return handlerResult
        }
    }

    @Test
    fun theSetIsCompleteOnlyOnceEveryFeedReportedAndOneFailureFailsIt() = runBlocking {
        val job = Job()
        val scope = CoroutineScope(coroutineContext + job)
        val good = TextFeed("a")
        val bad = TextFeed(null)
        // The null entry (a feed that could not be built) is left out
        val multiFeed = loadFeeds(scope, listOf(good, null, bad))
        val results = multiFeed.resultChannel.openSubscription()
        assertFalse(multiFeed.allResultsPresent())

        val first = results.receive()
        val second = results.receive()
        assertTrue(multiFeed.allResultsPresent())
        assertFalse(multiFeed.allResultsSucceeded())
        assertEquals(setOf("a", null), setOf(first.data, second.data))
        job.cancel()
    }

    @Test
    fun allFeedsSucceedingCompletesTheSet() = runBlocking {
        val job = Job()
        val multiFeed = MultiFeedFactory.create(CoroutineScope(coroutineContext + job), listOf(TextFeed("a"), TextFeed("b")))
        multiFeed.resultChannel.openSubscription().apply { receive(); receive() }
        assertTrue(multiFeed.allResultsSucceeded())
        job.cancel()
    }
}
