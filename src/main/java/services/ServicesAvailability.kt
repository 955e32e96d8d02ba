package services

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailabilityLight

/**
 * Whether Google Play services can be used on this device.
 */
class ServicesAvailability private constructor() {

    /**
     * A ConnectionResult code: SUCCESS when the services are there and up to date, else why not
     * (SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED, SERVICE_INVALID, ...).
     */
    fun checkAvailability(context: Context): Int =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context)

    companion object {
        val instance = ServicesAvailability()
    }
}
