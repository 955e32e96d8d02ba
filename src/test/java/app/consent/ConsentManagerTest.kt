package app.consent

import android.content.Context
import app.consent2.ConsentListener
import com.renvolia.framework.base.consent.AIMConsentEvent
import com.renvolia.framework.base.consent.AIMConsentEvent.ConsentEvent
import com.renvolia.framework.base.consent.AIMConsentEvent.ConsentInitState
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class ConsentManagerTest {

    @Test
    fun withoutAnInitialisedSdkConsentIsNotRequiredAndTheUiStepCompletesAtOnce() {
        val events = ArrayList<ConsentEvent>()
        val listener = object : ConsentListener {
            override fun onConsentEvent(event: AIMConsentEvent) {
                events.add(event.event)
            }
        }
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("consent_test", Context.MODE_PRIVATE)
        ConsentManager.prefs = prefs
        ConsentManager.listeners.add(listener)
        try {
            ConsentManager.initState = ConsentInitState.UNKNOWN
            assertFalse(ConsentManager.isConsentRequired())

            // With the default config there is no application, so the SDK is not started.
            ConsentManager.initialise()
            assertEquals(ConsentInitState.UNKNOWN, ConsentManager.initState)

            ConsentManager.startConsentUi()
            assertEquals(listOf(ConsentEvent.CONSENT_COMPLETE), events)
            assertTrue(prefs.getBoolean("consent_complete", false))
        } finally {
            ConsentManager.listeners.remove(listener)
            ConsentManager.prefs = null
        }
    }
}
