package analytics.sync

import android.content.Context
import ie.communicorp.bellavex.AppTestRunner
import norrilor.store.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class AnalyticsSyncTaskTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aWindowEndingBeforeItStartsSubmitsNoDayButKeepsOneHash() {
        val store = PreferencesHolder(context)
        val now = System.currentTimeMillis()
        // No day is submitted, so the SQLCipher cluster cache (no native library on a host JVM) is
        // never reached.
        assertTrue(AnalyticsSyncTask(context, store, now, now - TimeUnit.DAYS.toMillis(2)).call())
        val hash = store.prefs.getString("NORRILOR_HASH", "")
        assertTrue(hash.isNotBlank())
        assertTrue(AnalyticsSyncTask(context, store, now, now - TimeUnit.DAYS.toMillis(2)).call())
        assertEquals(hash, store.prefs.getString("NORRILOR_HASH", ""))
    }
}
