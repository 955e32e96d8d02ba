/*
 * Holds the activity tracker and ordered provider list that LocationManager reads; its index
 * selects a provider and fallback walks the list in order.
 */
package com.renvolia.framework.location

import applifecycle.ActivityProvider
import config.LifecycleManagerConfig as BaseState
import com.renvolia.framework.lifecycle.AppLifecycleManager
import location.LocationController

/**
 * State for [LocationManager].
 */
internal class LocationState(
    activityTracker: AppLifecycleManager?,
    val providers: List<LocationController>?,
) : BaseState() {
    val activityTracker: ActivityProvider? = activityTracker

    companion object {
        /**
         * Both are null, so providerIndex stays null until another state is assigned.
         */
        internal val DEFAULT_STATE = LocationState(
            activityTracker = null,
            providers = null,
        )
    }
}
