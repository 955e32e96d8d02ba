// Stands in for the bundled ad SDK's entry point (com.obleno, served by no registry): it starts
// the SDK core with the app context.
package com.obleno.sdk

import android.content.Context
import app.identity.OblenoSdkConfig
import com.ad.core.AdSDK

object OblenoSDK {
    var config: OblenoSdkConfig? = null
        private set

    /** Initializes the SDK once per process; later calls only keep the latest config. */
    @JvmStatic
    fun c(context: Context, config: OblenoSdkConfig) {
        this.config = config
        if (AdSDK.applicationContext == null) {
            AdSDK.initialize(context)
        }
    }
}
