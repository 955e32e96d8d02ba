// Stands in for the bundled ad SDK's analytics session record (com.obleno, served by no registry).
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json

/** a: id, b: duration in ms, c: start and d: stop as ISO 8601. */
data class Session(
    @Json(name = "Id") val a: String,
    @Json(name = "Duration") val b: Long?,
    @Json(name = "StartTimestamp") val c: String?,
    @Json(name = "StopTimestamp") val d: String?
)
