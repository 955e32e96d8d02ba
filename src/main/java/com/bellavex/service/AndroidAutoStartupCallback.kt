/*
 * Reacts to the end of app startup for the Android Auto service. Both success statuses run the
 * same steps: mark AndroidAutoRepo initialised and no longer initialising, load the selected
 * series for the session user, then tell the service the app is ready. Any other status clears
 * both flags and does not notify the service. The flags are set before onAppInitialised, so the
 * service already sees isInitialised as true when it runs.
 */
package com.bellavex.service

import logging.DebugManager as SdkUtils
import com.bellavex.model.androidauto.AndroidAutoRepo
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.startup.StartupHelper
import com.bellavex.model.user.ShuffleUser
import session.AppSession

class AndroidAutoStartupCallback(val service: BellaVexAndroidAutoService) : StartupHelper.StartupCallback {

    override fun onCompleteWithStatus(status: StartupHelper.StartupCallback.Status) {

        when (status) {
            StartupHelper.StartupCallback.Status.STATUS_INITIALISED -> {
                SdkUtils.logFine(this, "App initialisation successful")
                AndroidAutoRepo.isInitialised = true
                AndroidAutoRepo.isInitialising = false

                // populate the series
                val user = AppSession.getInstance().user as ShuffleUser
                // The session user is cast to ShuffleUser just above; a user of another type, or
                // no user, throws there, and the service is not notified.
                SeriesRepo.updateSelected(user)

                // auto is now ready
                service.onAppInitialised()
            }
            StartupHelper.StartupCallback.Status.ALREADY_INITIALISED -> {
                SdkUtils.logFine(this, "App was already initialised")
                AndroidAutoRepo.isInitialised = true
                AndroidAutoRepo.isInitialising = false

                // populate the series
                val user = AppSession.getInstance().user as ShuffleUser
                SeriesRepo.updateSelected(user)

                // auto is now ready
                service.onAppInitialised()
            }
            else -> {
                // Every other status ends here, with no series update and no call to the service.
                SdkUtils.logTrace(this, "There was a problem initialising the app")
                AndroidAutoRepo.isInitialised = false
                AndroidAutoRepo.isInitialising = false
            }
        }
    }

}
