package com.obleno.obfuscated.d0

import com.obleno.core.podcast.internal.rad.db.EventModel
import ie.communicorp.bellavex.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import rj.Dispatcher
import java.util.concurrent.Executors

@RunWith(AppTestRunner::class)
class RadSchedulerTest {

    private val worker = Executors.newSingleThreadExecutor()

    private fun <T> onWorker(block: () -> T): T = worker.submit(block).get()

    @After
    fun close() {
        Dispatcher.database?.close()
        Dispatcher.database = null
        worker.shutdown()
    }

    @Test
    fun aTickDropsExpiredEventsAndLocksTheRestUntilTheyAreUnlocked() {
        Dispatcher.database = null
        RadDatabaseCleanupAction(RuntimeEnvironment.getApplication()).run()
        val dao = Dispatcher.database!!.eventSessionDao()
        val now = System.currentTimeMillis() / 1000
        onWorker {
            dao.insertEvent(EventModel("s", "https://t/a", now - Dispatcher.retention - 5, 0, "old", "{}", "{}", 0))
            dao.insertEvent(EventModel("s", "https://t/a", now, 0, "t1", "{\"podcastId\":\"p\"}", "{}", 0))
            dao.insertEvent(EventModel("s", "https://t/b", now, 0, "t2", "{}", "{}", 0))
        }

        RadScheduler.progressRunnable.run()

        // The batch runs on a background coroutine; wait for it to lock every URL's events.
        val deadline = System.currentTimeMillis() + 10_000
        while (onWorker { dao.getTrackingUrls() }.isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertTrue(onWorker { dao.getTrackingUrls() }.isEmpty())

        onWorker { dao.unlockEvents() }
        assertEquals(listOf("t1"), onWorker { dao.getEventsByTrackingUrl(10, "https://t/a") }.map { it.d })
        assertEquals(listOf("t2"), onWorker { dao.getEventsByTrackingUrl(10, "https://t/b") }.map { it.d })
    }
}
