/*
 * Abstract tracker base, covariant in its AnalyticConfig type, implementing Configurable.
 */
package com.renvolia.framework.base.analytics

import com.renvolia.framework.base.analytics.Configurable as Analytic
import config.AnalyticConfig

abstract class BaseAnalyticTracker<out PConfig : AnalyticConfig> : Analytic
