package norrilor.store

import android.content.Context
import com.norrilor.serendipity.internal.modules.location.model.LatLng
import ie.communicorp.bellavex.AppTestRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class PreferencesHolderTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun tokenCountsAsExpired45SecondsEarlyAndWhenNeverSet() {
        val holder = PreferencesHolder(context)
        assertFalse(holder.isTokenValid())
        holder.setTokenExpiry(3600)
        assertTrue(holder.isTokenValid())
        holder.setTokenExpiry(30)
        assertFalse(holder.isTokenValid())
    }

    @Test
    fun metadataFallsBackToAnEmptyObjectAndLocationsNeedBothCoordinates() {
        val holder = PreferencesHolder(context)
        assertEquals(0, holder.getUserMetadata().length())
        holder.setUserMetadata(JSONObject().put("genre", "news"))
        assertEquals("news", holder.getUserMetadata().getString("genre"))
        holder.prefs.PrefsEditor().putString("USER_METADATA", "not json").apply()
        assertEquals(0, holder.getUserMetadata().length())

        assertNull(holder.getEnterLocation())
        holder.setLocationEnter(LatLng(53.35, -6.26), 1000L)
        assertEquals(-6.26, holder.getEnterLocation()!!.longitude, 0.0)
        assertEquals(1000L, holder.prefs.getLong("LOCATION_ENTER_TIMESTAMP", 0L))
    }

    @Test
    fun consentFromTheQuickStoreIsEnough() {
        val holder = PreferencesHolder(context)
        assertFalse(holder.isUserConsentGranted())
        context.getSharedPreferences("norrilor_quick_shared_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_USER_CONSENT_GRANTED", true).commit()
        assertTrue(holder.isUserConsentGranted())
    }
}
