/*
 * Reports the end of one upload: success logs the finish event, any other result logs its SDK
 * error code, and either way DynamicBatchSender's completionCallback gets the outcome.
 */
package com.obleno.obfuscated.dynamic

import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.datacollector.DataCollectorManager

internal class UploadResultHandler(private val parent: UploadRequestLauncher) : (URLDataTask, ResultIO) -> Unit {
    override fun invoke(dataTask: URLDataTask, resultIO: ResultIO) {
        if (resultIO is ResultIO.Success) {
            DataCollectorManager.analyticsLogFinish("dynamic")
            parent.parent.completionCallback(true)
        } else {
            DataCollectorManager.analyticsLogError(
                (resultIO.getFailure() as? SDKError)?.getSdkErrorCode(), "dynamic"
            )
            parent.parent.completionCallback(false)
        }
    }
}
