/*
 * Holds the app lifecycle manager, typed as ActivityProvider, with which LocationProviderGS
 * registers its lifecycle callback.
 */
package com.renvolia.framework.location.googleservices

import androidx.car.app.utils.a_2
import com.renvolia.framework.lifecycle.AppLifecycleManager
import applifecycle.ActivityProvider

class LocationServicesHost(
    lifecycleManager: AppLifecycleManager
) : a_2() {

    val lifecycleManager: ActivityProvider? = lifecycleManager

}
