package com.renvolia.framework.base.location

import android.location.Location
import android.os.Bundle

/**
 * A location request's progress, sent by the location manager or provider ([source]) to location
 * listeners; [location] is set on UPDATED, [bundle] carries a failure's details.
 */
class AIMLocationEvent(
    val source: Any,
    val type: LocationEventType,
    val location: Location? = null,
    val bundle: Bundle? = null
) {
    enum class LocationEventType {
        REQUEST_STARTED,
        PERMISSION_GRANTED,
        PERMISSION_DENIED,
        UPDATED,
        REQUEST_FAILED
    }
}
