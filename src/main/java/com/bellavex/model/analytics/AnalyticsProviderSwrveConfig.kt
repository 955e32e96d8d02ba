/*
 * Holds the Context the Swrve provider casts to BaseAppApplication in init; the shared default
 * carries null, so init returns early.
 */
package com.bellavex.model.analytics

import android.content.Context

import config.AnalyticConfig

class AnalyticsProviderSwrveConfig(val context: Context?) : AnalyticConfig() {


    // <editor-fold defaultstate="collapsed" desc="Defaults">

    companion object {
        var defaultConfig: AnalyticsProviderSwrveConfig = AnalyticsProviderSwrveConfig(null)
    }

    // </editor-fold>

}
