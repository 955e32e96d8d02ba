// Stands in for the bundled ad SDK's HTTP request task (com.ad.core, served by no registry). The
// SDK's servers are not reached from this build: every request completes with a failure.
package com.ad.core.utils.phone

import android.os.Handler
import android.os.Looper
import com.obleno.common.SDKError
import com.obleno.common.Utils

class URLDataTask(
    val url: String,
    val method: Utils.HttpMethodEnum,
    val headers: Map<String, String?>?,
    val body: ByteArray?,
    val timeout: Int
) {
    fun execute(completion: (URLDataTask, ResultIO) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            completion(this, ResultIO.Failure(SDKError(SDKError.SDKErrorCode.NETWORK_UNAVAILABLE, "no ad server in this build: $url")))
        }
    }
}
