package app.audience.sync

import android.content.Context
import app.util.DateUtils
import ie.communicorp.bellavex.AppTestRunner
import norrilor.store.PreferencesHolder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(AppTestRunner::class)
class AudienceUpdaterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = PreferencesHolder(context)
    private val updater = AudienceUpdater(context, store, 2)

    private fun bandFor(metadata: JSONObject): String {
        store.setUserMetadata(metadata)
        return updater.getAgeBand()
    }

    @Test
    fun ageBandsStartAt18AndAnUnreadableAgeIsUnknown() {
        assertEquals("-1", bandFor(JSONObject()))
        assertEquals("-1", bandFor(JSONObject().put("age", 17)))
        assertEquals("18-29", bandFor(JSONObject().put("age", 18)))
        assertEquals("40-49", bandFor(JSONObject().put("age", 45)))
        assertEquals("70+", bandFor(JSONObject().put("age", 70)))
        assertEquals("-1", bandFor(JSONObject().put("age", "old").put("dob", "01-01-1980")))
        val born = Calendar.getInstance()
        born.add(Calendar.YEAR, -35)
        assertEquals("30-39", bandFor(JSONObject().put("dob", DateUtils.DATE_FORMAT.format(born.time))))
    }

    @Test
    fun acornCodeComesFromTheFirstSourceSet() {
        assertEquals(-1, updater.getAcornCode())
        store.setLocationUserAcornCode(7)
        assertEquals(7, updater.getAcornCode())
        store.setClusterUserAcornCode(5)
        assertEquals(5, updater.getAcornCode())
    }
}
