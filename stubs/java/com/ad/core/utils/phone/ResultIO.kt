// Stands in for the bundled ad SDK's request result (com.ad.core, served by no registry).
package com.ad.core.utils.phone

sealed class ResultIO {
    class Success(val data: ByteArray, val headers: Map<String, String> = emptyMap()) : ResultIO()

    class Failure(val error: Throwable) : ResultIO()

    fun getFailure(): Throwable? = (this as? Failure)?.error
}
