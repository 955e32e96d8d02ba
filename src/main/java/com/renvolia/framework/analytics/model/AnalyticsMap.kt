package com.renvolia.framework.analytics.model

/** The analytics feed's JSON object as Gson reads it, by key. */
class AnalyticsMap : HashMap<String, Any?>()
