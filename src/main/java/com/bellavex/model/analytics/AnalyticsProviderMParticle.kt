/*
 * Forwards analytics events to mParticle as custom events of type Other. Assigning config logs a
 * message and runs init, which returns early when the config has no context. Otherwise init starts
 * mParticle in Production with verbose logging, using the key and secret from string resources.
 * The default config has a null context, so events sent before a config with a context is assigned
 * reach MParticle.getInstance(). They are skipped if that returns null.
 */
package com.bellavex.model.analytics

import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.analytics.ConfigurableAnalytic

import logging.DebugManager as SdkUtils

import ie.communicorp.bellavex.R

/**
 * AnalyticsProviderMParticle
 */
class AnalyticsProviderMParticle : ConfigurableAnalytic<AnalyticsProviderMParticleConfig>() {

    // <editor-fold defaultstate="collapsed" desc="Properties">

    override val name get() = "mparticle"

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Config">

    override var config: AnalyticsProviderMParticleConfig =
        AnalyticsProviderMParticleConfig.defaultConfig
        set(value) {
            SdkUtils.logFine(this, "setConfig()")
            field = value
            init(value)
        }

    private fun init(config: AnalyticsProviderMParticleConfig) {
        SdkUtils.logFine(this, "init()")
        // Get context
        val context = config.context ?: return
        // Init mParticle
        val env = MParticle.Environment.Production
        // This runs on every config assignment that carries a context, so assigning twice calls
        // MParticle.start twice.
        MParticle.start(
            MParticleOptions.builder(context)
                .credentials(
                    context.getString(R.string.mParticle_key),
                    context.getString(R.string.mParticle_secret)
                )
                .logLevel(MParticle.LogLevel.VERBOSE)
                .environment(env)
                .build()
        )
    }

    fun clearDown() {}

    // </editor-fold>

    /**
     * Send Event
     */
    override fun sendEvent(
        eventName: String,
        eventType: AIMAnalyticEvent.EventNameProvider,
        values: HashMap<AIMAnalyticEvent.PlaceHolderNameProvider, String>,
        mappedParams: HashMap<String, String>
    ) {
        // Standard params
        val standardParams = HashMap<String, String>()
        // The fresh map becomes the event's custom attributes; eventType and values are not used
        // here.
        for ((key, value) in mappedParams.entries) {
            standardParams[key] = value
        }
        SdkUtils.logFine(this, "$eventName: $standardParams")
        // Send event
        MParticle.getInstance()?.logEvent(
            MPEvent.Builder(
                eventName,
                MParticle.EventType.Other
            ).customAttributes(standardParams).build()
        )
    }

}
