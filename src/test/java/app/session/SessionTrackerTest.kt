package app.session

import com.ad.core.AdSDK
import ie.communicorp.bellavex.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class SessionTrackerTest {

    @After
    fun cleanup() {
        AdSDK.cleanup()
    }

    @Test
    fun eachLaunchSeesThePreviousSessionAndNothingIsStoredWithoutTheSdk() {
        assertNull(SessionTracker().previousSession)
        AdSDK.initialize(RuntimeEnvironment.getApplication())
        val first = SessionTracker()
        assertNull(first.previousSession)
        val second = SessionTracker()
        assertNotEquals(first.currentSession.a, second.currentSession.a)
        // The previous session is the first one, stopped when the second started.
        assertEquals(first.currentSession.a, second.previousSession!!.a)
        assertEquals(first.currentSession.c, second.previousSession!!.c)
        assertEquals(second.currentSession.c, second.previousSession!!.d)
    }
}
