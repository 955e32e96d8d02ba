package com.bellavex.model

import com.bellavex.model.api.Api
import com.renvolia.framework.core.Core
import logging.logFine

/**
 * Header Builder for setting up headers used in a request.
 * See [io.RequestHeaders]
 */
open class CommunicorpHeader {

    /**
     * Each CommunicorpHeader has its own builder, and the JSON content type is set once here.
     */
    var headerBuilder = io.RequestHeaders(
        contentType = "application/json",
    )

    // Header operation used by default.
    val onRequest: () -> Unit = {
        Api.getAuthorizationToken()?.let { token ->
            logFine(this, "token: Bearer ***")
            // Headers are added only when a token exists. Without one, neither Authorization nor
            // X-Include-Premium is set.
            headerBuilder.addHeader(
                "Authorization",
                "Bearer $token",
                true,
            )
            // "1" when the revenuecat api key is configured, else "0"
            val includePremium = if (Core.getFeedConfig()?.hasValue("revenuecat", "apiKey") == true) 1 else 0
            headerBuilder.addHeader("X-Include-Premium", includePremium.toString(), true,)
        }
    }
}
