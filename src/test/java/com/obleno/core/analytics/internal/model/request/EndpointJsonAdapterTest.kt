package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class EndpointJsonAdapterTest {

    private val adapter = EndpointJsonAdapter(Moshi.Builder().build())

    @Test(expected = JsonDataException::class)
    fun anExplicitNullChannelTypeIsRejected() {
        adapter.fromJson("{\"Address\":\"a\",\"ChannelType\":null}")
    }

    @Test
    fun anAbsentChannelTypeTakesTheDefaultAndUnknownKeysAreSkipped() {
        val endpoint = adapter.fromJson("{\"Address\":\"a\",\"Other\":1,\"User\":{\"UserId\":\"u\"}}")!!
        assertEquals("a", endpoint.address)
        assertEquals("u", endpoint.user!!.userId)
        assertEquals(Endpoint(null, null, null, location = null).channelType, endpoint.channelType)
        assertNull(endpoint.location)
    }
}
