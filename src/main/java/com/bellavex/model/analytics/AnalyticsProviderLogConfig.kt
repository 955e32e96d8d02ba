/*
 * Configuration for the log provider; it adds nothing to AnalyticConfig and only supplies a shared
 * default instance.
 */
package com.bellavex.model.analytics

import config.AnalyticConfig

class AnalyticsProviderLogConfig : AnalyticConfig() {

    // <editor-fold defaultstate="collapsed" desc="Defaults">

    companion object {
        var defaultConfig: AnalyticsProviderLogConfig = AnalyticsProviderLogConfig()
    }

    // </editor-fold>

}
