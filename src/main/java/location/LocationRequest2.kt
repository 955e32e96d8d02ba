/*
 * Holds one location request's type, provider options and notification texts, with fixed values
 * for fine location, request count and a ten-second timeout.
 */
package location

import android.os.Bundle
import com.renvolia.framework.base.location.RequestType
import permission.PermissionRationale

class LocationRequest2(
    val type: RequestType,
    val providerRequestParameters: Bundle?,
    val notificationMessageText: String,
    val notificationConfig: PermissionRationale?
) {
    /**
     * These three are constants rather than constructor parameters, so every request gets the same
     * values.
     */
    val useFineLocationWhereAvailable: Boolean = true

    val numberOfRequests: Int = 1

    val timeoutSeconds: Int = 10

    /**
     * The provider's options (providerRequestParameters); empty when none were given, so every
     * option takes its default.
     */
    val extras: Bundle
        get() = providerRequestParameters ?: Bundle.EMPTY

    /**
     * The text is labelled AIMLocationRequest and leaves out notificationConfig.
     */
    override fun toString(): String =
        "AIMLocationRequest(type=$type, providerRequestParameters=$providerRequestParameters, notificationMessageText='$notificationMessageText', useFineLocationWhereAvailable=$useFineLocationWhereAvailable, numberOfRequests=$numberOfRequests, timeoutSeconds=$timeoutSeconds)"
}
