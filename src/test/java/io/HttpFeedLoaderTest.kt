package io

import com.sun.net.httpserver.HttpServer
import feedcore.FeedHandler
import feedcore.FeedResult
import feedcore.ProviderResult
import ie.communicorp.bellavex.AppTestRunner
import ie.communicorp.bellavex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference
import java.net.InetSocketAddress

@RunWith(AppTestRunner::class)
class HttpFeedLoaderTest {

    private lateinit var server: HttpServer
    private var status = 200
    private val seenEtags = ArrayList<String?>()

    /** Keeps the validators the loader stores, as a feed does. */
    private object Validators : FeedHandler<String> {
        val etags = HashMap<String, String>()
        override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<String>) = handlerResult
        override fun getEtagFor(md5Url: String): String? = etags[md5Url]
        override fun getModifiedDateFor(md5Url: String): String? = null
        override fun setEtagFor(md5Url: String, eTag: String) { etags[md5Url] = eTag }
        override fun setLastModifiedFor(md5Url: String, httpLastModified: String) = Unit
    }

    @Before
    fun startServer() {
        ContextHolder.contextRef = WeakReference(RuntimeEnvironment.getApplication())
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seenEtags.add(exchange.requestHeaders.getFirst("If-None-Match"))
            val etag = "\"v1\""
            val code = if (status == 200 && exchange.requestHeaders.getFirst("If-None-Match") == etag) 304 else status
            exchange.responseHeaders.add("ETag", etag)
            val body = "body-v1".toByteArray()
            if (code == 304) {
                exchange.sendResponseHeaders(304, -1)
            } else {
                exchange.sendResponseHeaders(code, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}/$path"

    @Test
    fun aCachedFeedIsRevalidatedWithItsEtagAndA304IsAnsweredFromTheCache() {
        val loader = HttpFeedLoader(FeedRequest("etag", url("etag-feed")))

        val first = loader.fetch(Validators)
        assertEquals(200, first.statusCode)
        assertEquals("body-v1", first.inputStream!!.reader().readText())

        val second = loader.fetch(Validators)
        assertEquals(listOf(null, "\"v1\""), seenEtags)
        assertEquals(304, second.statusCode)
        assertEquals(true, second.success)
        assertEquals("body-v1", second.inputStream!!.reader().readText())
    }

    @Test
    fun aFailedLoadGivesNoStreamAndTheDiskCopyFallsBackToTheBundledResource() {
        status = 500
        val loader = HttpFeedLoader(FeedRequest("bundled", url("never-cached"), R.raw.markets))

        val result = loader.fetch(Validators)
        assertEquals(500, result.statusCode)
        assertFalse(result.success == true)
        assertNull(result.inputStream)

        val bundled = loader.openInputStream()!!.reader().readText()
        val expected = RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.markets).reader().readText()
        assertEquals(expected, bundled)
        assertTrue(bundled.isNotEmpty())
    }
}
