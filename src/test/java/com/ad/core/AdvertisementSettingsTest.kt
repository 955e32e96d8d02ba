package com.ad.core

import android.os.Looper
import ie.communicorp.bellavex.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class AdvertisementSettingsTest {

    @After
    fun cleanup() {
        AdSDK.cleanup()
    }

    private fun lookup(): AdvertisementSettings.Advertising {
        var result: AdvertisementSettings.Advertising? = null
        AdvertisementSettings.getAdvertisingSettingsWithIfaType { id, limited, type ->
            result = AdvertisementSettings.Advertising(id, limited, type)
        }
        // The lookup runs on the IO dispatcher and answers on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun withoutPlayServicesOrADeviceIdARandomIdIsUsedAndKept() {
        val none = lookup()
        assertEquals(AdvertisementSettings.Advertising("", false, AdvertisementSettings.IfaType.UNKNOWN), none)

        AdSDK.initialize(RuntimeEnvironment.getApplication())
        val first = lookup()
        assertEquals(AdvertisementSettings.IfaType.RANDOM, first.ifaType)
        assertFalse(first.isLimitedAdTracking)
        assertTrue(first.id.isNotEmpty())
        assertEquals(first, lookup())
        assertEquals(first, AdvertisementSettings.getCachedAdvertising())
    }
}
