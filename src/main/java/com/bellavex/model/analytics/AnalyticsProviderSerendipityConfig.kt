/*
 * Carries the Context the Serendipity provider needs for init; the context is a var here, and the
 * shared default holds null.
 */
package com.bellavex.model.analytics

import android.content.Context

import config.AnalyticConfig

class AnalyticsProviderSerendipityConfig(var context: Context?) : AnalyticConfig() {

    // <editor-fold defaultstate="collapsed" desc="Defaults">

    companion object {
        var defaultConfig: AnalyticsProviderSerendipityConfig = AnalyticsProviderSerendipityConfig(null)
    }

    // </editor-fold>

}
