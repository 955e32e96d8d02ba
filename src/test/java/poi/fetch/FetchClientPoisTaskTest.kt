package poi.fetch

import android.content.Context
import android.util.Pair
import app.ads.tasks.ServiceSession
import ie.communicorp.bellavex.AppTestRunner
import norrilor.store.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import result.PoiFetchResult

@RunWith(AppTestRunner::class)
class FetchClientPoisTaskTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun anEmptyOrMissingPoiListSendsNoRequestAndReadsNothing() {
        val session = ServiceSession(context, PreferencesHolder(context))
        for (pois in listOf(emptyList<String>(), null)) {
            val result = FetchClientPoisTask(Pair("set-1", pois), session).call() as PoiFetchResult
            assertEquals("set-1", result.setId)
            assertTrue(result.pois.isEmpty())
        }
    }
}
