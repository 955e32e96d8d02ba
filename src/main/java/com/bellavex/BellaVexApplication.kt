package com.bellavex

import app.main.BaseAppApplication
import logging.logDebug

/**
 * The app's Application (named in the manifest): BaseAppApplication runs the start; these hooks
 * are where the app hears that it starts, comes back to the front and stops.
 */
class BellaVexApplication : BaseAppApplication() {

    override fun onAppStart() {
        logDebug("onAppStart()")
    }

    override fun onAppResume() {
        logDebug("onAppResume()")
    }

    override fun onAppStop() {
        logDebug("onAppStop()")
    }
}
