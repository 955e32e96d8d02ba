/*
 * Abstract Configurable base holding a replaceable config of one AnalyticConfig subtype.
 */
package com.renvolia.framework.base.analytics

import config.AnalyticConfig as AnalyticSettings

abstract class ConfigurableAnalytic<PConfig : AnalyticSettings> : Configurable {
    abstract var config: PConfig
}
