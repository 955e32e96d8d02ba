package app.podcast.db

import com.obleno.core.podcast.internal.rad.db.EventModel
import com.obleno.core.podcast.internal.rad.db.SessionModel
import com.obleno.obfuscated.d0.CleanupOldDataAction
import com.obleno.obfuscated.d0.RadDatabaseCleanupAction
import com.obleno.obfuscated.d0.StoreEventAction
import ie.communicorp.bellavex.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import rj.Dispatcher
import y3.EventPayload
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/** The ad events database (obleno-rad-database.db) as the ad SDK's actions open, write and clean it. */
@RunWith(AppTestRunner::class)
class EventSessionDaoTest {

    // Room refuses the main thread, which is the test's thread under Robolectric.
    private val worker = Executors.newSingleThreadExecutor()

    private fun <T> onWorker(block: () -> T): T = worker.submit(block).get()

    private val dao get() = Dispatcher.database!!.eventSessionDao()

    private fun event(url: String?, time: String, trigger: Long) =
        EventModel("s1", url, trigger, 0, time, "{\"podcastId\":\"p\"}", "{\"k\":\"v\"}", 0)

    @Before
    fun open() {
        Dispatcher.database = null
        RadDatabaseCleanupAction(RuntimeEnvironment.getApplication()).run()
        assertNotNull(Dispatcher.database)
    }

    @After
    fun close() {
        Dispatcher.database?.close()
        Dispatcher.database = null
        worker.shutdown()
    }

    @Test
    fun eventsAreStoredPerTrackingUrlAndLockedOnesAreHiddenUntilUnlocked() {
        onWorker {
            dao.insertEvent(event("https://t/a", "2024-01-01T00:00:00Z", 100))
            dao.insertEvent(event("https://t/a", "2024-01-01T00:00:05Z", 105))
            dao.insertEvent(event("https://t/b", "2024-01-01T00:00:09Z", 109))
            dao.insertEvent(event(null, "2024-01-01T00:00:09Z", 109))
        }
        assertEquals(listOf(null, "https://t/a", "https://t/b"), onWorker { dao.getTrackingUrls() }.sortedBy { it ?: "" })
        // A null URL never matches trackingUrl=?; the limit caps the batch.
        assertTrue(onWorker { dao.getEventsByTrackingUrl(10, null) }.isEmpty())
        val batch = onWorker { dao.getEventsByTrackingUrl(1, "https://t/a") }
        assertEquals(1, batch.size)
        val read = batch[0]
        assertTrue(read.a > 0)
        assertEquals("https://t/a", read.c)
        assertEquals("2024-01-01T00:00:00Z", read.d)
        assertEquals(100L, read.e)
        assertEquals("{\"podcastId\":\"p\"}", read.f)
        assertEquals("{\"k\":\"v\"}", read.g)

        // A locked event is out of every unlocked query until unlockEvents.
        read.h = 500
        onWorker { dao.updateEvent(read) }
        assertEquals(1, onWorker { dao.getEventsByTrackingUrl(10, "https://t/a") }.size)
        onWorker { dao.unlockEvents() }
        assertEquals(2, onWorker { dao.getEventsByTrackingUrl(10, "https://t/a") }.size)

        onWorker { dao.deleteEventsByIds(listOf(read.a, null)) }
        assertEquals(1, onWorker { dao.getEventsByTrackingUrl(10, "https://t/a") }.size)
    }

    @Test
    fun storeEventActionFilesTheEventUnderItsTrackingUrl() {
        val payload = EventPayload("https://t/c", mutableMapOf("k" to "v"), mutableMapOf("podcastId" to "p"))
        onWorker {
            StoreEventAction(Dispatcher.database!!, Ref.LongRef().apply { element = 7 }, payload, "s9", "2024-02-02T00:00:00Z", Ref.BooleanRef()).run()
        }
        val stored = onWorker { dao.getEventsByTrackingUrl(10, "https://t/c") }.single()
        assertEquals("s9", stored.b)
        assertEquals("2024-02-02T00:00:00Z", stored.d)
        assertEquals(7L, stored.e)
        assertEquals("{\"podcastId\":\"p\"}", stored.f)
        assertEquals("{\"k\":\"v\"}", stored.g)
    }

    @Test
    fun sessionsAreReplacedByUrlAndUpdatedInPlace() {
        onWorker {
            dao.insertSession(SessionModel("https://pod/1", "old", 10, 10))
            dao.insertSession(SessionModel("https://pod/1", "new", 20, 20))
        }
        val session = onWorker { dao.getSessionByUrl("https://pod/1") }!!
        assertEquals("new", session.b)
        session.d = 30
        onWorker { dao.updateSession(session) }
        assertEquals(30L, onWorker { dao.getSessionByUrl("https://pod/1") }!!.d)
        // Updating an unknown URL creates nothing.
        onWorker { dao.updateSession(SessionModel("https://pod/2", "x", 1, 1)) }
        assertNull(onWorker { dao.getSessionByUrl("https://pod/2") })
    }

    @Test
    fun cleanupDropsOnlyExpiredRowsAndTheSecondToggleEmptiesAndCloses() {
        val now = System.currentTimeMillis() / 1000
        val retention = Dispatcher.retention
        onWorker {
            dao.insertEvent(event("https://t/a", "old", now - retention - 10))
            dao.insertEvent(event("https://t/a", "fresh", now))
            dao.insertSession(SessionModel("https://pod/old", "s", now - retention - 10, now - retention - 10))
            dao.insertSession(SessionModel("https://pod/fresh", "s", now, now))
            val locked = dao.getEventsByTrackingUrl(10, "https://t/a").first { it.d == "fresh" }
            locked.h = now
            dao.updateEvent(locked)
            CleanupOldDataAction().run()
        }
        // The fresh event was unlocked again; the expired event and session are gone.
        assertEquals(listOf("fresh"), onWorker { dao.getEventsByTrackingUrl(10, "https://t/a") }.map { it.d })
        assertNull(onWorker { dao.getSessionByUrl("https://pod/old") })
        assertNotNull(onWorker { dao.getSessionByUrl("https://pod/fresh") })

        val db = Dispatcher.database!!
        onWorker { RadDatabaseCleanupAction(RuntimeEnvironment.getApplication()).run() }
        assertNull(Dispatcher.database)
        assertTrue(!db.isOpen)
        // Opened again, the file holds no rows.
        RadDatabaseCleanupAction(RuntimeEnvironment.getApplication()).run()
        assertTrue(onWorker { dao.getTrackingUrls() }.isEmpty())
        assertNull(onWorker { dao.getSessionByUrl("https://pod/fresh") })
    }
}
