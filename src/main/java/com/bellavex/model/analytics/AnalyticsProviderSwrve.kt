/*
 * Sends analytics events to Swrve and sets it up whenever a config with a context is assigned.
 * init builds a push configuration from a notification channel, IntroActivity, a drawable, a
 * colour string and two event names. It then selects the EU stack, reads the production app id and
 * API key from resources and assigns v0_2.a inside a block synchronized on v0_2. sendEvent adds
 * the session user's digicelGUID to the mapped parameters, logs the payload and passes it to
 * v0_2.a.u. It therefore relies on init having assigned v0_2.a first.
 */
package com.bellavex.model.analytics

import android.app.NotificationChannel
import android.os.Build

import androidx.appcompat.widget.c1_2

import compat.NotificationChannels

import app.main.BaseAppApplication
import logging.DebugManager as SdkUtils

import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.intro.IntroActivity
import com.swrve.sdk.b0_2
import com.swrve.sdk.config.SwrveStack
import com.swrve.sdk.f0_2
import com.swrve.sdk.k0_2
import com.swrve.sdk.l_2
import com.swrve.sdk.n0_2
import com.swrve.sdk.v0_2
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.analytics.ConfigurableAnalytic

import ie.communicorp.bellavex.R

import session.AppSession

class AnalyticsProviderSwrve : ConfigurableAnalytic<AnalyticsProviderSwrveConfig>() {

    // <editor-fold defaultstate="collapsed" desc="Properties">

    override val name get() = "swrve"

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Config">

    override var config: AnalyticsProviderSwrveConfig =
        AnalyticsProviderSwrveConfig.defaultConfig
        set(value) {
            SdkUtils.logFine(this, "setConfig()")
            field = value
            init(value)
        }

    private fun init(config: AnalyticsProviderSwrveConfig) {
        SdkUtils.logFine(this, "init()")
        // Get context
        val context = config.context ?: return
        // Build SwrveConfig
        val swrveConfig = jm.a_2()
        // Set Notification Channel
        var channel : NotificationChannel? = null
        // NotificationChannel exists only from API 26; on older releases channel stays null and is
        // passed as null to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.prepare()
            channel = c1_2.e()
        }
        // Setup Events that launch Swrve Push
        val events = ArrayList<String>()
        events.add("tutorial.complete")
        events.add("subscribe")
        // Build Push Message Config
        val swrvePushConfigBuilder = n0_2.a_2(channel)
        // Basic PN Setup
        swrvePushConfigBuilder.a = IntroActivity::class.java
        swrvePushConfigBuilder.c = R.drawable.status
        swrvePushConfigBuilder.d = "#3949AB"
        swrvePushConfigBuilder.e = events
        // Set Message Config
        swrveConfig.m = n0_2(swrvePushConfigBuilder)
        // Set EU Stack
        swrveConfig.a = SwrveStack.EU
        // Init Swrve
        val appId = (context.getString(R.string.swrve_prod_app_id))
        val apiKey = (context.getString(R.string.swrve_prod_api_key))
        // The cast throws unless the config's Context is the BaseAppApplication itself, so an
        // Activity context fails here.
        val application = context as BaseAppApplication
        // toInt() throws NumberFormatException if the app id resource is not a decimal integer,
        // before the lock is taken.
        val appIdValue = appId.toInt()
        // Two inits running through this block cannot both see v0_2.a as null and both create an
        // instance.
        synchronized(v0_2::class.java) {
            // The exception escapes the config setter after field has already been replaced, so
            // the new config stays set.
            if (f0_2.q(apiKey)) {
                k0_2.c("Api key not specified")
                throw IllegalArgumentException("Api key not specified")
            }
            var doInit = true
            if (swrveConfig.k != null && swrveConfig.k.contains(f0_2.a)) {
                k0_2.e("Current device is part of the model blacklist")
                doInit = false
            }
            // Blacklisted device models get a b0_2 instance instead
            if (!doInit) {
                // This path assigns unconditionally, replacing any instance left by an earlier
                // init.
                v0_2.a = b0_2(application, apiKey)
            }
            // An l_2 is created only while v0_2.a is still null, so a second assignment keeps the
            // first instance and its swrveConfig.
            if (v0_2.a == null) {
                v0_2.a = l_2(
                    application,
                    appIdValue,
                    apiKey,
                    swrveConfig
                )
            }
        }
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
        val eventWithPayload = HashMap<String, String?>()
        // A mapped key named digicel_guid is overwritten by the GUID added next.
        for ((key, value) in mappedParams.entries) {
            eventWithPayload[key] = value
        }
        // Add the user's global identity GUID
        eventWithPayload["digicel_guid"] = (AppSession.getInstance().getUser() as ShuffleUser).digicelGUID
        SdkUtils.logFine(this, "$eventName: $eventWithPayload")
        // Send event
        v0_2.q()
        v0_2.a.u(eventName, eventWithPayload)
    }

}
