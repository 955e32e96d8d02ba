package calls

import app.api.ApiCall
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * The location settings check as a remote call on the connected location client: it completes
 * with the LocationSettingsResponse, or fails (with a ResolvableApiException when the user can
 * fix the settings). [kind] is the number the caller made it under; the settings check is 5.
 */
class RemoteCallAdapter(
    val request: LocationSettingsRequest,
    val kind: Int
) : RemoteCall<Any, Any> {

    override fun accept(client: Any, source: Any) {
        val settings = LocationServices.getSettingsClient(ApiCall.contextOf(client))
        ApiCall.complete(settings.checkLocationSettings(request), source)
    }
}
