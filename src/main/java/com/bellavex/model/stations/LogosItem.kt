/*
 * Holds three optional text values that Gson fills from a station's logos object.
 */
package com.bellavex.model.stations

import java.io.Serializable

class LogosItem: Serializable {

    var dial: String? = null

    var header: String? = null

    var onboarding: String? = null

    override fun toString(): String {
        return "LogosItem(dial=$dial, header=$header, onboarding=$onboarding)"
    }
}
