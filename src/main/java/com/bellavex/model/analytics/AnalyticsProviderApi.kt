package com.bellavex.model.analytics

import com.bellavex.model.user.ReportingManager
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.analytics.Configurable

/**
 * AnalyticsProviderApi: the app's own API, which keeps the screens viewed (analytics/screens) and
 * the other events (analytics/events).
 */
class AnalyticsProviderApi : Configurable {

    override val name get() = "api"

    /**
     * Send Event
     */
    override fun sendEvent(
        eventName: String,
        eventType: AIMAnalyticEvent.EventNameProvider,
        values: HashMap<AIMAnalyticEvent.PlaceHolderNameProvider, String>,
        mappedParams: HashMap<String, String>
    ) {
        if (eventType == AIMAnalyticEvent.Event.PAGE_VIEW) {
            ReportingManager.reportScreen(values[AIMAnalyticEvent.PlaceHolder.SCREEN_NAME], mappedParams)
        } else {
            ReportingManager.reportEvent(eventName, mappedParams)
        }
    }
}
