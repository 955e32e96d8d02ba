/*
 * Holds the device advertising id and limit-tracking flag, which init fills by reading them
 * through AdvertisingIdReader on a new thread; both stay null until a read succeeds, so callers
 * must handle null.
 */
package com.bellavex.model.advertising

import advertisingid.AdvertisingIdReader
import android.content.Context

object AdvertisingIdRepo {

    var androidAdvertisingId: String? = null
    var androidAdvertisingLimitTracking: Boolean? = null

    /**
     * Any exception from the read is swallowed, leaving both fields with their previous values.
     */
    private fun fetchAdvertisingId(context: Context) {
        try {
            val adInfo: AdvertisingIdReader.Info = AdvertisingIdReader.read(context)
            androidAdvertisingId = adInfo.id
            androidAdvertisingLimitTracking = adInfo.limitTracking
        } catch (e: Exception) {
            // Do nothing
        }
    }

    fun init(context: Context) {
        // The advertising id is read off the calling thread
        Thread { fetchAdvertisingId(context) }.start()
    }

}
