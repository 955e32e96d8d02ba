/*
 * Contract for location services; LocationServiceBase implements stop by calling release.
 */
package location

import android.app.Activity

/**
 * controls location requests, sessions and listeners
 *  */
interface LocationController {
    fun addSession(session: LocationSession)
    /**
     * The activity is nullable, so a request can be made without one.
     */
    fun requestLocation(
        request: LocationRequest2,
        activity: Activity?
    )
    fun addListener(listener: LocationEventListener)
    fun stop()
}
