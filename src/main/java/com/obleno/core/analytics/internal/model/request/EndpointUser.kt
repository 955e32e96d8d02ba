/*
 * Holds the single, non-null user identifier written under the JSON key UserId.
 */
package com.obleno.core.analytics.internal.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EndpointUser(
    @Json(name = "UserId") val userId: String
)
