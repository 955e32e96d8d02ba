/*
 * Monitor configuration singleton; analytics is always null, so NetworkMonitor's tracking calls do
 * nothing.
 */
package com.renvolia.framework.utils.connectivity

import com.google.android.gms.internal.ads.mn_2
import com.renvolia.framework.base.analytics.AnalyticsTracker

object NetworkMonitorConfig : mn_2(null, 11) {
    val analytics: AnalyticsTracker? = null
}
