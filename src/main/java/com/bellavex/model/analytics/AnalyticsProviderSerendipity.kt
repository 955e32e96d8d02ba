/*
 * Routes analytics events to SerendipityManager. Assigning config logs a message and calls init,
 * which returns early when the config's context is null and otherwise passes the context to
 * SerendipityManager.init. The initial default config never goes through the setter. sendEvent
 * logs a copy of the mapped parameters, then hands the event type, placeholder values and mapped
 * parameters to SerendipityManager.pushEvent.
 */
package com.bellavex.model.analytics

import com.bellavex.model.serendipity.SerendipityManager
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.analytics.ConfigurableAnalytic

import logging.DebugManager as SdkUtils

/**
 * AnalyticsProviderSerendipity
 */
class AnalyticsProviderSerendipity : ConfigurableAnalytic<AnalyticsProviderSerendipityConfig>() {

    // <editor-fold defaultstate="collapsed" desc="Properties">

    override val name get() = "serendipity"

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Config">

    override var config: AnalyticsProviderSerendipityConfig = AnalyticsProviderSerendipityConfig.defaultConfig
        set(value) {
            SdkUtils.logFine(this, "setConfig()")
            field = value
            init(value)
        }

    private fun init(config: AnalyticsProviderSerendipityConfig) {
        SdkUtils.logFine(this, "init()")
        // Get context
        val context = config.context ?: return
        // Init Serendipity
        SerendipityManager.init(context)
    }

    fun clearDown() {}

    // </editor-fold>

    /**
     * Send Event
     */
    override fun sendEvent(eventName: String, eventType: AIMAnalyticEvent.EventNameProvider, values: HashMap<AIMAnalyticEvent.PlaceHolderNameProvider, String>, mappedParams: HashMap<String, String>) {
        // Standard params
        val standardParams = HashMap<String, String>()
        // The copy feeds only the log line; pushEvent below receives the caller's own mappedParams
        // map, not this copy.
        for ((key, value) in mappedParams.entries) {
            standardParams[key] = value
        }
        SdkUtils.logFine(this, "$eventName: $standardParams")
        // Push Analytic Event to Serendipity
        SerendipityManager.pushEvent(eventType, values, mappedParams)
    }

}
