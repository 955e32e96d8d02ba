/*
 * Singleton that keeps the last known device location and reports it to ReportingManager whenever
 * the location framework sends an event. requestCurrentLocation hands LocationManager a one-shot
 * current-location request. The events that follow arrive in locationEventReceived, which updates
 * the shared location field. clearDown cancels outstanding LocationManager work.
 */
package com.bellavex.model.location

import android.location.Location
import android.os.Bundle
import app.base2.BaseActivity2
import logging.DebugManager as SdkUtils
import com.bellavex.model.strings.StringRepo
import com.bellavex.model.user.ReportingManager
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.RequestType
import com.renvolia.framework.location.LocationManager
import ie.communicorp.bellavex.R
import permission.PermissionRationale
import location.LocationEventListener
import location.LocationRequest2

object BellavexLocationManager : LocationEventListener {

    /**
     * Last location taken from an UPDATED or PERMISSION_DENIED event; null until one arrives.
     */
    var location: Location? = null

    fun clearDown() {
        LocationManager.cancel()
    }

    override fun locationEventReceived(evt: AIMLocationEvent) {
        when (evt.type) {
            AIMLocationEvent.LocationEventType.UPDATED -> {
                SdkUtils.logDebug(this, "Location: ${evt.location}")
                location = evt.location
                ReportingManager.reportTransientInfo(location)
            }
            // A failed request leaves location unchanged, so the previous fix, or null if none has
            // arrived yet, is reported again.
            AIMLocationEvent.LocationEventType.REQUEST_FAILED -> {
                SdkUtils.logDebug(this, "Request Failed")

                ReportingManager.reportTransientInfo(location)
            }
            AIMLocationEvent.LocationEventType.PERMISSION_GRANTED -> {
                SdkUtils.logDebug(this, "Permission Granted")
            }
            // On denial the field is overwritten with whatever location the event carries, which
            // can replace an earlier fix.
            AIMLocationEvent.LocationEventType.PERMISSION_DENIED -> {
                SdkUtils.logDebug(this, "Permission Denied")

                location = evt.location
                ReportingManager.reportTransientInfo(location)
            }
            else -> {

            }
        }
    }

    fun requestCurrentLocation(activity: BaseActivity2) {
        // Built with an empty Bundle of extras; the rationale strings go in the order rationale
        // text, negative label, positive label.
        val locationRequest = LocationRequest2(
            RequestType.CURRENT_LOCATION, Bundle(), StringRepo.get(R.string.gl_location_notification_message),
            PermissionRationale(
                StringRepo.get(R.string.gl_location_permission_rationale),
                StringRepo.get(R.string.gl_location_permission_rationale_negative),
                StringRepo.get(R.string.gl_location_permission_rationale_positive)
            )
        )

        LocationManager.requestLocation(locationRequest, activity)
    }

}
