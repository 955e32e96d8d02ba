package app.calls

import android.app.PendingIntent
import app.api.ApiCall
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

/**
 * Asks the connected fused location client for updates of [request], delivered as broadcasts
 * through [pendingIntent]. [kind] is the number the caller made it under (15).
 */
class LocationUpdateCall(
    val pendingIntent: PendingIntent,
    val request: LocationRequest,
    val kind: Int
) : RemoteCall<Any, Any> {

    override fun accept(client: Any, source: Any) {
        val fused = LocationServices.getFusedLocationProviderClient(ApiCall.contextOf(client))
        ApiCall.complete(fused.requestLocationUpdates(request, pendingIntent), source)
    }
}
