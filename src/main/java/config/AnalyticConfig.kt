package config

/** Base of an analytics provider's settings (the app's AnalyticsProvider*Config classes). */
open class AnalyticConfig
