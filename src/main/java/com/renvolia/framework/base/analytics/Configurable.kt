package com.renvolia.framework.base.analytics

/**
 * An analytics provider (log, mParticle, Serendipity, Swrve): Analytics hands it each event with
 * the event's values, by placeholder and by placeholder name.
 */
interface Configurable {

    val name: String

    fun sendEvent(
        eventName: String,
        eventType: AIMAnalyticEvent.EventNameProvider,
        values: HashMap<AIMAnalyticEvent.PlaceHolderNameProvider, String>,
        mappedParams: HashMap<String, String>
    )
}
