package location3

import android.content.Context
import android.location.Location
import norrilor.store.PreferencesHolder
import storage.LocationLock

/**
 * Keeps the fixes the location receiver gets, for clustering and pass-by checks later.
 */
object LocationStorage {

    /**
     * Stores each fix with its own time (holder is the caller's SDK state; storing needs only the
     * context).
     */
    @JvmStatic
    fun saveLocations(context: Context, holder: PreferencesHolder, locations: ArrayList<Location>) {
        synchronized(LocationLock.locationLock) {
            val storage = storage.LocationStorage(context)
            for (location in locations) {
                storage.insert(location.latitude, location.longitude, location.time)
            }
        }
    }
}
