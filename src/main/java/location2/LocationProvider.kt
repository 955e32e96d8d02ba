package location2

import android.location.Location

/**
 * Location Provider
 *
 * Provides the user's location
 */
interface LocationProvider {
    /**
     * Declared non-null, so implementations cannot report a missing location as null.
     */
    fun getLocation(): Location
}
