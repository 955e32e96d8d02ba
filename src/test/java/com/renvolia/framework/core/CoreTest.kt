package com.renvolia.framework.core

import android.os.Looper
import com.bellavex.model.closebehaviour.CloseBehaviour
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback.Status
import com.renvolia.framework.base.feed.LoadingStrategy
import com.sun.net.httpserver.HttpServer
import feedcore.FeedConfig
import ie.communicorp.bellavex.AppTestRunner
import ie.communicorp.bellavex.R
import io.ContextHolder
import io.FeedRequest
import io.HttpFeedLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.net.InetSocketAddress

@RunWith(AppTestRunner::class)
class CoreTest {

    private val statuses = ArrayList<Status>()
    private val callback = object : AIMFrameworkStartupCallback {
        override fun onCompleteWithStatus(status: Status) { statuses.add(status) }
    }
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.contextRef = WeakReference(app)
        CoreInitializer().create(app)
        // Core is a process-wide object: start each test from a fresh, uninitialised core
        listOf("_initialised", "_initialising", "_checkingUpdates").forEach {
            Core::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(Core, false)
        }
    }

    @After
    fun stopServer() {
        server?.stop(0)
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun bundledConfigInitialisesAndASecondInitSaysAlreadyInitialised() {
        val loader = HttpFeedLoader(FeedRequest("ConfigFeed", "http://127.0.0.1/config", R.raw.bellavex_config_8_3_0))
        Core.init(CoreConfig(FeedConfig(loader, LoadingStrategy.DISK_ONLY), CloseBehaviour()), callback)
        runUntil { statuses.isNotEmpty() }

        assertEquals(listOf(Status.STATUS_INITIALISED), statuses)
        assertTrue(Core.isInitialised())
        assertEquals("http://localhost:8080/", Core.getFeedConfig()?.getValue("urls", "baseUrl"))

        Core.init(CoreConfig(FeedConfig(loader, LoadingStrategy.DISK_ONLY), CloseBehaviour()), callback)
        assertEquals(listOf(Status.STATUS_INITIALISED, Status.ALREADY_INITIALISED), statuses)
    }

    @Test
    fun aDisabledAppCountsAsInitialisedWithoutCallingBack() {
        val body = "<config><app><disabled>true</disabled></app></config>".toByteArray()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
                exchange.close()
            }
            start()
        }
        val url = "http://127.0.0.1:${server!!.address.port}/disabled-config"
        val loader = HttpFeedLoader(FeedRequest("ConfigFeed", url))
        Core.init(CoreConfig(FeedConfig(loader, LoadingStrategy.NETWORK_ONLY), CloseBehaviour()), callback)
        runUntil { Core.isInitialised() }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(Core.isInitialised())
        assertEquals(emptyList<Status>(), statuses)
        assertEquals("true", Core.getFeedConfig()?.getValue("app", "disabled"))

        Core.init(CoreConfig(FeedConfig(loader, LoadingStrategy.NETWORK_ONLY), CloseBehaviour()), callback)
        assertEquals(listOf(Status.ALREADY_INITIALISED), statuses)
    }

    @Test
    fun aConfigThatCannotLoadReportsAnErrorAndLeavesCoreUninitialised() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(500, -1)
                exchange.close()
            }
            start()
        }
        val loader = HttpFeedLoader(FeedRequest("ConfigFeed", "http://127.0.0.1:${server!!.address.port}/broken-config"))
        Core.init(CoreConfig(FeedConfig(loader, LoadingStrategy.NETWORK_ONLY, maxLoadErrors = 0), CloseBehaviour()), callback)
        runUntil { statuses.isNotEmpty() }

        assertEquals(listOf(Status.STATUS_UNEXPECTED_ERROR), statuses)
        assertFalse(Core.isInitialised())
    }
}
