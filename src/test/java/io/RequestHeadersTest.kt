package io

import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RequestHeadersTest {

    @Test
    fun basicAuthNeedsBothPartsAndTheBuiltHeadersOverrideAddedOnes() {
        val headers = RequestHeaders(userAgent = null, username = "a", password = "b", contentType = "application/json")
        headers.addHeader("Content-Type", "text/plain", false)
        val built = headers.q()
        assertEquals("Basic YTpi", built["Authorization"])
        assertEquals("application/json", built["Content-Type"])

        assertFalse(RequestHeaders(userAgent = null, username = "a").q().containsKey("Authorization"))
    }

    @Test
    fun cleanupStripsNonAsciiFromKeyAndValue() {
        val headers = RequestHeaders(userAgent = null)
        headers.addHeader("X-Näme", "Zoë", true)
        assertEquals("Zo", headers.q()["X-Nme"])
    }
}
