/*
 * Carries the analytics setup for the base config: feed settings, trackers, lifecycle access,
 * placeholder kinds with their app-wide fill-in values, and a map from screen classes to page
 * names.
 */
package com.renvolia.framework.analytics

import applifecycle.ActivityProvider
import analytics.BaseAnalyticsConfig
import app.AppInterface
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.analytics.AnalyticsTracker
import feedcore.FeedConfig
import java.util.HashMap

class AnalyticsConfig(

    override val config: FeedConfig?,
    override val items: List<AnalyticsTracker>?,
    override val lifecycleManager: ActivityProvider,
    override val placeholderTypes: Array<AIMAnalyticEvent.PlaceHolderNameProvider>,
    override val globalStaticValues: HashMap<AIMAnalyticEvent.PlaceHolderNameProvider, String>,
    override val pages: HashMap<Class<*>, String>,

    override val analyticsConfig: AppInterface?

) : BaseAnalyticsConfig() {

    /**
     * Fixed to null, so this config supplies no per-tracker parameter maps.
     */
    override val trackerParams: HashMap<AnalyticsTracker, HashMap<String, String>>? = null

}
