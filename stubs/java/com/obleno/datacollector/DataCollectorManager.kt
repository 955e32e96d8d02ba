// Stands in for the bundled ad SDK's data-collector module (com.obleno, served by no registry): it
// writes its analytics records to the SDK's collector; it starts no collection of its own.
package com.obleno.datacollector

import com.ad.core.AdSDK
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent

object DataCollectorManager {
    const val moduleId = "datacollector"

    fun analyticsLogStart(endpoint: String) {
        AdSDK.analytics?.log(AnalyticsEvent("$moduleId-$endpoint-start", "DATACOLLECTOR", AnalyticsCollector.Level.INFO, emptyMap()))
    }

    fun analyticsLogFinish(endpoint: String) {
        AdSDK.analytics?.log(AnalyticsEvent("$moduleId-$endpoint-finish", "DATACOLLECTOR", AnalyticsCollector.Level.INFO, emptyMap()))
    }

    fun analyticsLogError(code: SDKError.SDKErrorCode?, endpoint: String) {
        val params = mapOf("error" to (code?.rawValue?.toString() ?: "null"))
        AdSDK.analytics?.log(AnalyticsEvent("$moduleId-$endpoint-error", "DATACOLLECTOR", AnalyticsCollector.Level.ERROR, params))
    }
}
