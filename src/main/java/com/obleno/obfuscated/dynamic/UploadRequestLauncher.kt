/*
 * Receives the built headers and body, POSTs them to the sender's base URL with "dynamic"
 * appended, and hands the network result to UploadResultHandler; a failed build is logged and
 * reported as false.
 */
package com.obleno.obfuscated.dynamic

import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.datacollector.DataCollectorManager

internal class UploadRequestLauncher(val parent: DynamicBatchSender) : (Boolean, Map<String, String?>, ByteArray) -> Unit {
    override fun invoke(success: Boolean, headers: Map<String, String?>, body: ByteArray) {
        if (success) {
            // The base URL is read at this point; because flushSamples added a trailing slash, the
            // path becomes base URL plus "dynamic".
            URLDataTask(
                "${parent.urlRef.element}dynamic",
                Utils.HttpMethodEnum.POST,
                headers,
                body,
                60000
            ).execute(UploadResultHandler(this))
        } else {
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "dynamic")
            parent.completionCallback(false)
        }
    }
}
