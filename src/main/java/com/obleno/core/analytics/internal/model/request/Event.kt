/*
 * Describes one analytics event under capitalised JSON keys. Only eventType and timestamp have no
 * default. The attributes and metrics maps are keyed by string and may hold values of any type or
 * null, and the timestamp is kept as a plain string.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Event(
    @Json(name = "EventType") val eventType: String,
    @Json(name = "Attributes") val attributes: Map<String, Any?>? = null,
    @Json(name = "Metrics") val metrics: Map<String, Any?>? = null,
    @Json(name = "Timestamp") val timestamp: String,
    @Json(name = "ClientSdkVersion") val clientSdkVersion: String? = null,
    @Json(name = "AppPackageName") val appPackageName: String? = null,
    @Json(name = "AppTitle") val appTitle: String? = null,
    @Json(name = "AppVersionCode") val appVersionCode: String? = null,
    @Json(name = "SdkName") val sdkName: String? = null,
    @Json(name = "Session") val session: Session? = null
)
