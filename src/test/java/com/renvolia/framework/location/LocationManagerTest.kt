package com.renvolia.framework.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager
import com.renvolia.framework.base.location.RequestType
import com.renvolia.framework.lifecycle.AppLifecycleManager
import ie.communicorp.bellavex.AppTestRunner
import location.LocationController
import location.LocationEventListener
import location.LocationRequest2
import location.LocationSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(AppTestRunner::class)
class LocationManagerTest {

    private class Provider : LocationController {
        val asked = mutableListOf<LocationRequest2>()
        var stops = 0
        override fun addSession(session: LocationSession) {}
        override fun requestLocation(request: LocationRequest2, activity: Activity?) { asked.add(request) }
        override fun addListener(listener: LocationEventListener) {}
        override fun stop() { stops++ }
    }

    private val provider = Provider()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val request = LocationRequest2(RequestType.TRACK_LOCATION, null, "text", null)

    private fun requestWhileBound() {
        LocationManager.contextRef = WeakReference(activity.applicationContext)
        LocationManager.state = LocationState(AppLifecycleManager, listOf(provider))
        LocationManager.serviceBound = true
        LocationManager.requestLocation(request, activity)
    }

    @After
    fun tearDown() {
        LocationManager.release()
        LocationManager.state = LocationState.DEFAULT_STATE
        LocationManager.serviceBound = false
    }

    @Test
    fun deniedPermissionStopsWithoutAskingTheProvider() {
        requestWhileBound()
        // Fine location is not held, so only coarse is asked for.
        assertEquals(listOf(ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        LocationManager.onRequestPermissionsResult(activity, 0, arrayOf(ACCESS_COARSE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals(0, provider.asked.size)
        assertTrue(provider.stops > 0)
        assertFalse(LocationManager.serviceBound)
    }

    @Test
    fun grantedPermissionStartsTheProvider() {
        shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        requestWhileBound()
        assertEquals(listOf(request), provider.asked)
        assertEquals(0, provider.stops)
    }
}
