package com.norrilor.serendipity.api

import android.app.Application
import android.content.ContextWrapper
import com.norrilor.serendipity.api.initialise.ClientConfiguration
import ie.communicorp.bellavex.AppTestRunner
import norrilor.store.PreferencesHolder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class SerendipityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun startNeedsAnApplicationAndDoesNothingWithoutCredentials() {
        assertThrows(RuntimeException::class.java) { Serendipity(null) }
        assertThrows(RuntimeException::class.java) { Serendipity.with(null, null) }
        assertThrows(RuntimeException::class.java) { Serendipity.with(ContextWrapper(app), null) }
        // SQLCipher's native library is missing on a host JVM, so reaching the start-up would throw.
        Serendipity.with(app, null)
        Serendipity.with(app, ClientConfiguration(" ", "secret", "host"))
        assertFalse(PreferencesHolder(app).isFrameworkRegistered())
    }

    @Test
    fun onlyAJsonBodyWithASerendipityKeyIsConsumedWhileATokenIsAlwaysKept() {
        val serendipity = Serendipity(app)
        assertFalse(serendipity.onMessageReceived(null, "token-1"))
        assertEquals("token-1", PreferencesHolder(app).prefs.getString("CLOUD_MESSAGING_TOKEN", null))
        assertFalse(serendipity.onMessageReceived(mapOf("pinpoint.jsonBody" to "{not json"), null))
        assertFalse(serendipity.onMessageReceived(mapOf("pinpoint.jsonBody" to "{\"other\":1}"), null))
        assertFalse(serendipity.onMessageReceived(mapOf("body" to "{\"serendipity\":1}"), null))
    }

    @Test
    fun withoutConsentAndRegistrationNoAdMetaIsGivenAndNoMetadataKept() {
        val serendipity = Serendipity(app)
        assertTrue(serendipity.getAdMeta().isEmpty())
        serendipity.consentsGranted(true)
        assertTrue(PreferencesHolder(app).isUserConsentGranted())
        serendipity.updateMetadata(JSONObject().put("genre", "news"))
        assertEquals(0, PreferencesHolder(app).getUserMetadata().length())
    }
}
