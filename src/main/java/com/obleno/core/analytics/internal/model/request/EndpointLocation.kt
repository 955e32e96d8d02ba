/*
 * Holds a device location for an endpoint and fills it in as a side effect of construction. The
 * init block picks the most accurate last-known fix from the enabled providers and stores its
 * coordinates after limitToDecimals(1). It then reverse-geocodes the unrounded coordinates into
 * postal code, city, region and country. Every construction runs this, including the one
 * EndpointLocationJsonAdapter makes while reading JSON.
 */
package com.obleno.core.analytics.internal.model.request

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.ad.core.utils.common.extension.limitToDecimals
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class EndpointLocation() {

    @Json(name = "Latitude")
    var latitude: Double? = null

    @Json(name = "Longitude")
    var longitude: Double? = null

    @Json(name = "PostalCode")
    var postalCode: String? = null

    @Json(name = "City")
    var city: String? = null

    @Json(name = "Region")
    var region: String? = null

    @Json(name = "Country")
    var country: String? = null

    init {
        // Any exception thrown by the location or geocoder calls is swallowed, leaving whichever
        // properties were set before the failure. With no application context, or without
        // fine-location permission, all six stay null.
        try {
            AdSDK.applicationContext?.let { appContext ->
                if (PermissionUtils.checkSelfPermission(
                            appContext,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    (appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.let { locationManager ->
                        val listLocationProvider = locationManager.getProviders(true)
                        var auxLocation: Location? = null
                        for (provider in listLocationProvider) {
                            val auxLocationForAuxProvider = locationManager.getLastKnownLocation(provider)
                            if (auxLocationForAuxProvider != null) {
                                // A smaller accuracy value means a tighter radius, so this keeps
                                // the most precise fix. For example, with one fix at 12 m and
                                // another at 40 m, the 12 m fix wins; on a tie, the provider
                                // listed first is kept.
                                if (auxLocation == null || auxLocationForAuxProvider.accuracy < auxLocation.accuracy) {
                                    auxLocation = auxLocationForAuxProvider
                                }
                            }
                        }
                        auxLocation?.let {
                            latitude = auxLocation.latitude.limitToDecimals(1)
                            longitude = auxLocation.longitude.limitToDecimals(1)

                            val gcd = Geocoder(appContext)
                            // Geocoder.getFromLocation is a blocking call, so constructing this
                            // class can take time on the calling thread. Only the first result is
                            // used, and a null or empty list leaves the four address fields null.
                            val addresses: List<Address>? = gcd.getFromLocation(auxLocation.latitude, auxLocation.longitude, 1)
                            postalCode = addresses?.firstOrNull()?.postalCode
                            city = addresses?.firstOrNull()?.locality
                            region = addresses?.firstOrNull()?.adminArea
                            country = addresses?.firstOrNull()?.countryCode
                        }
                    }
                }
            }

        } catch (e: Exception) {
        }
    }
}
