// Stands in for the bundled ad SDK's analytics collector (com.obleno, served by no registry).
package com.obleno.common.analytics

interface AnalyticsCollector {
    enum class Level { DEBUG, INFO, ERROR }

    fun log(event: AnalyticsEvent)
}

/** The collector the SDK hands to its modules. */
interface AnalyticsCollectorForModules : AnalyticsCollector

/** One analytics record of the SDK. */
data class AnalyticsEvent(
    val name: String,
    val category: String,
    val level: AnalyticsCollector.Level,
    val params: Map<String, Any>
)
