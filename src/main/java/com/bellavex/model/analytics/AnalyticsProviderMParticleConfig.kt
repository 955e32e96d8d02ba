/*
 * Holds the optional Context the mParticle provider needs to start the SDK; the shared default has
 * none, so init is skipped.
 */
package com.bellavex.model.analytics

import android.content.Context

import config.AnalyticConfig

class AnalyticsProviderMParticleConfig(val context: Context?) : AnalyticConfig() {


    // <editor-fold defaultstate="collapsed" desc="Defaults">

    companion object {
        var defaultConfig: AnalyticsProviderMParticleConfig = AnalyticsProviderMParticleConfig(null)
    }

    // </editor-fold>

}
