package com.renvolia.framework.base.analytics

/** A tracker the framework's monitors report events to (NetworkMonitorConfig.analytics). */
interface AnalyticsTracker {
    fun track(event: AIMAnalyticEvent.Event)
}
