package com.bellavex.view.fragment.home.podcasts.subscription

import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.analytics.AIMAnalyticEvent

/** Sends the event to the analytics providers; the name PodcastSubscriptionDialogFragment calls. */
internal fun Analytics.trackEvent(event: AIMAnalyticEvent) = sendEvent(event)
