package com.renvolia.framework.location.googleservices

import android.location.Location
import android.os.Bundle
import com.google.android.gms.location.LocationResult
import com.google.android.gms.internal.ads.mn_2
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.AIMLocationEvent.LocationEventType
import com.renvolia.framework.base.location.RequestType
import com.renvolia.framework.lifecycle.AppLifecycleManager
import ie.communicorp.bellavex.AppTestRunner
import factory.EnricherFactory
import location.LocationController
import location.LocationEventListener
import location.LocationRequest2
import location.LocationSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

@RunWith(AppTestRunner::class)
class LocationProviderGSTest {

    private val context = RuntimeEnvironment.getApplication()
    private val provider = LocationProviderGS(LocationServicesHost(AppLifecycleManager))
    private val events = mutableListOf<AIMLocationEvent>()

    init {
        provider.addListener(object : LocationEventListener {
            override fun locationEventReceived(event: AIMLocationEvent) {
                events.add(event)
            }
        })
    }

    private fun request(type: RequestType, extras: Bundle? = null) =
        LocationRequest2(type, extras, "text", null)

    @After
    fun tearDown() {
        LocationGoogleServices.context = WeakReference(null)
    }

    @Test
    fun buildLocationRequestTakesTheDefaultsAndChecksTheDisplacement() {
        val current = LocationProviderGS.buildLocationRequest(request(RequestType.CURRENT_LOCATION))
        assertEquals(30000L, current.intervalMillis)
        assertEquals(10000L, current.minUpdateIntervalMillis)
        assertEquals(102, current.priority)
        assertEquals(1000f, current.minUpdateDistanceMeters)
        assertEquals(1, current.maxUpdates)
        assertEquals(Long.MAX_VALUE, current.durationMillis)

        // Tracking keeps the unlimited update count; a positive expiry is applied.
        val extras = Bundle().apply { putLong("gs_expiry_duration_ms", 5000L) }
        val tracking = LocationProviderGS.buildLocationRequest(request(RequestType.TRACK_LOCATION, extras))
        assertEquals(Int.MAX_VALUE, tracking.maxUpdates)
        assertEquals(5000L, tracking.durationMillis)

        val negative = Bundle().apply { putFloat("gs_min_displacement_meters", -1f) }
        val error = runCatching {
            LocationProviderGS.buildLocationRequest(request(RequestType.TRACK_LOCATION, negative))
        }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
    }

    @Test
    fun withoutPlayServicesTheSessionGetsTheProviderAndNoEventIsSent() {
        LocationGoogleServices.context = WeakReference(context)
        var attached: LocationController? = null
        provider.addSession(object : LocationSession {
            override fun attachController(controller: LocationController) {
                attached = controller
            }
            override fun release() {}
            override fun cancel() {}
        })

        provider.requestLocation(request(RequestType.CURRENT_LOCATION), null)

        assertSame(provider, attached)
        assertTrue(events.isEmpty())
    }

    @Test
    fun withoutLocationPermissionARequestStartsThenFails() {
        provider.handleRequest(context, request(RequestType.CURRENT_LOCATION))

        assertEquals(listOf(LocationEventType.REQUEST_STARTED, LocationEventType.REQUEST_FAILED), events.map { it.type })
        val bundle = events[1].bundle!!
        assertEquals("App must have at least coarse location permission", bundle.getString("gs_exception"))
        assertFalse(bundle.getBoolean("gs_was_canceled"))
    }

    @Test
    fun onlyTheNewestLocationOfABatchIsSentAndAnEmptyBatchFails() {
        val older = Location("fused")
        val newest = Location("fused")
        provider.locationCallback.onLocationResult(LocationResult.create(listOf(older, newest)))
        provider.locationCallback.onLocationResult(LocationResult.create(emptyList()))

        assertEquals(listOf(LocationEventType.UPDATED, LocationEventType.REQUEST_FAILED), events.map { it.type })
        assertSame(newest, events[0].location)
        assertEquals("Location returned is null", events[1].bundle!!.getString("gs_exception"))
    }

    @Test
    fun cancellingPendingRequestsCancelsAFetchInFlight() {
        val source = EnricherFactory(22)
        provider.cancellationTokenSource = source
        val token = source.source as mn_2

        provider.cancelPendingRequests()

        assertTrue(token.isCancellationRequested)
        assertNull(provider.cancellationTokenSource)
    }
}
