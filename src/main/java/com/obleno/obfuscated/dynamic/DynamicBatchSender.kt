/*
 * Turns one drained sensor batch into an upload once the advertising callback supplies a listener
 * identifier and a limit-ad-tracking flag. It runs HeadersAndBodyTask, whose result goes to
 * UploadRequestLauncher and then UploadResultHandler, which reports back through
 * completionCallback.
 */
package com.obleno.obfuscated.dynamic

import com.obleno.datacollector.internal.model.SensorDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DynamicBatchSender(
    val urlRef: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val owner: DynamicCollector,
    private val uploadTime: Long,
    private val accelerometerSamples: List<SensorDataModel>,
    private val gyroSamples: List<SensorDataModel>,
    val completionCallback: (Boolean) -> Unit,
) : (String?, Boolean) -> Unit {
    override fun invoke(listenerId: String?, limitAdTracking: Boolean) {
        // The format is read from the owner's config when this callback fires, not when the batch
        // was drained, so a config change in between decides JSON versus protobuf.
        val dataFormat = owner.config.dataFormat
        val uploadRequestLauncher = UploadRequestLauncher(this)
        CoroutineScope(Dispatchers.Main).launch {
            HeadersAndBodyTask(listenerId, limitAdTracking, uploadTime, accelerometerSamples, gyroSamples, dataFormat, uploadRequestLauncher).execute()
        }
    }
}
