package com.bellavex.viewmodel.fragment.home.podcasts.series

import com.bellavex.model.CommunicorpHeader
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import feedcore.BaseFeedRequest
import feedcore.FeedProvider

/*
 * The names SeriesDetailFragmentVM calls for members the header, feed loader and analytics have
 * under other names.
 */

/** The header's request headers. */
internal fun CommunicorpHeader.getHeaderBuilder() = headerBuilder

/** The request the loader fetches; its url can be changed in place. */
internal val FeedProvider<*>.request: BaseFeedRequest
    get() = getRequest()

/** A new event of the given type, for the screen class given (or none). */
internal fun Analytics.event(eventType: AIMAnalyticEvent.EventNameProvider, targetClass: Class<*>?): AIMAnalyticEvent =
    createEvent(eventType, targetClass)

/** Sends the event to the analytics providers. */
internal fun Analytics.recordEvent(event: AIMAnalyticEvent) = sendEvent(event)
