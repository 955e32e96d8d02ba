/*
 * Writes analytics events only to the debug log and sends them nowhere else. Assigning config logs
 * a message and calls init, which also only logs. The initial default config is not passed through
 * the setter, so init runs only on later assignments. sendEvent ignores eventType and values.
 */
package com.bellavex.model.analytics

import android.os.Bundle

import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.analytics.ConfigurableAnalytic

import logging.DebugManager as SdkUtils

/**
 * AnalyticsProviderLog
 */
class AnalyticsProviderLog : ConfigurableAnalytic<AnalyticsProviderLogConfig>() {

    // <editor-fold defaultstate="collapsed" desc="Properties">

    override val name get() = "log"

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Config">

    override var config: AnalyticsProviderLogConfig = AnalyticsProviderLogConfig.defaultConfig
        set(value) {
            SdkUtils.logFine(this, "setConfig()")
            field = value
            init(value)
        }

    private fun init(config: AnalyticsProviderLogConfig) {
        SdkUtils.logFine(this, "init()")
    }

    fun clearDown() {}

    // </editor-fold>

    /**
     * Send Event
     */
    override fun sendEvent(eventName: String, eventType: AIMAnalyticEvent.EventNameProvider, values: HashMap<AIMAnalyticEvent.PlaceHolderNameProvider, String>, mappedParams: HashMap<String, String>) {
        // Standard params
        val standardParams = Bundle()
        // Each mapped parameter becomes a string entry in the Bundle, so an empty map logs the
        // event name with an empty bundle.
        for ((key, value) in mappedParams.entries) {
            standardParams.putString(key, value)
        }
        SdkUtils.logFine(this, "$eventName: $standardParams")
    }

}
