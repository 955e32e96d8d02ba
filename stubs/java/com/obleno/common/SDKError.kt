// Stands in for the bundled ad SDK's error type (com.obleno, served by no registry).
package com.obleno.common

class SDKError(private val code: SDKErrorCode, message: String? = null) : Exception(message ?: code.name) {

    enum class SDKErrorCode(val rawValue: Int) {
        GENERAL(1000),
        MALFORMED_URL(1001),
        NETWORK_UNAVAILABLE(1002),
        BAD_DATA_AFTER_SERIALIZATION(1010),
        MISSING_OMID_AD_EVENTS(1020),
        AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT(1021)
    }

    fun getSdkErrorCode(): SDKErrorCode = code
}
