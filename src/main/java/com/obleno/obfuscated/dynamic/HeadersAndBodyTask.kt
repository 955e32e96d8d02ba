/*
 * Builds the request headers and body for one sensor batch and passes them to a completion
 * callback. Privacy consent values, identifiers and the client version are gathered once and used
 * both as HTTP headers and inside the DynamicEndpointModel body, so both carry the same values.
 * The body is JSON through the collector's shared Moshi adapter or the model's protobuf form,
 * depending on dataFormat.
 */
package com.obleno.obfuscated.dynamic

import com.obleno.common.Utils
import com.obleno.core.OblenoCoreManager
import com.obleno.core.zc.ZCManager
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.DynamicEndpointModel
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.PrivacyRegulationsModel
import com.obleno.datacollector.internal.model.SensorDataModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HeadersAndBodyTask(
    val listenerId: String?,
    val limitAdTracking: Boolean,
    val lastUploadTime: Long,
    val accelerometerSamples: List<SensorDataModel>,
    val gyroSamples: List<SensorDataModel>,
    val dataFormat: DataFormatEnum,
    val completionCallback: (Boolean, Map<String, String?>, ByteArray) -> Unit,
) {

    suspend fun execute() {
        // Any exception other than cancellation, including one thrown by the success callback,
        // leads to a failure call with an empty map and an empty body.
        try {
            // Headers and body are built on the IO dispatcher
            val result = withContext(Dispatchers.IO) {
                // Tries the first build config class, then the second, then uses "UNKNOWN".
                val buildVersionName: String = (
                        Utils.getBuildVersionName("com.obleno.sdk.BuildConfig") ?:
                        Utils.getBuildVersionName("com.ad.core.BuildConfig") ?:
                        "UNKNOWN"
                        )

                // Marks when the request was built, unlike lastUploadTime, which is the start of
                // the batch window.
                val currentTimeMillis = System.currentTimeMillis()
                val oblenoCoreManager = OblenoCoreManager
                val gdprConsentString = oblenoCoreManager.getGdprConsent().getRawValue()
                val ccpaConfigString = oblenoCoreManager.getCcpaConfig().stringValue()
                // Missing GPP consent and installation ID become empty strings rather than null.
                val gppConsentString = oblenoCoreManager.getGppConsent() ?: ""
                val playerId = OblenoCoreManager.playerId ?: "UNKNOWN"
                val installationId = ZCManager.getInstallationId() ?: ""

                // Header values mirror the model fields below; Content-Type is the only header
                // chosen by dataFormat.
                val headerFieldsMap: Map<String, String?> = mapOf("ListenerID" to (listenerId ?: ""),
                    "LimitAdTracking" to limitAdTracking.toString(),
                    "PlayerID" to playerId,
                    "InstallationID" to installationId,
                    "SchemaVersion" to 2.toString(),
                    "ClientVersion" to buildVersionName,
                    "Timestamp" to currentTimeMillis.toString(),
                    "GDPRConsentValue" to gdprConsentString,
                    "CCPAConsentValue" to ccpaConfigString,
                    "GPPConsentValue" to gppConsentString,
                    "Content-Type" to if (dataFormat == DataFormatEnum.PROTOBUF) "application/x-protobuf" else "application/json")

                val model = DynamicEndpointModel(
                    headerFields = HeaderFieldsModel(
                        listenerId = listenerId ?: "",
                        limitAdTracking = limitAdTracking,
                        playerId = playerId,
                        installationId = installationId,
                        schemaVersion = 2,
                        clientVersion = buildVersionName,
                        timestamp = currentTimeMillis,
                        privacyRegulations = PrivacyRegulationsModel(
                            gdpr = gdprConsentString,
                            ccpa = ccpaConfigString,
                            gpp = gppConsentString
                        )
                    ),
                    uploadTime = lastUploadTime,
                    accelerometerDataSamples = accelerometerSamples,
                    gyroDataSamples = gyroSamples
                )

                val bodyBytes = when (dataFormat) {
                    DataFormatEnum.JSON -> DynamicCollector.ENDPOINT_MODEL_ADAPTER.toJson(model).toByteArray()
                    // When the model has no protobuf structure, an empty body is sent.
                    DataFormatEnum.PROTOBUF -> model.protoStructure?.toByteArray() ?: "".toByteArray()
                }
                Pair(headerFieldsMap, bodyBytes)
            }
            // Runs after withContext returns, on the caller's dispatcher, which is Main when
            // started from DynamicBatchSender.
            completionCallback(true, result.first, result.second)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a failed build.
            throw e
        } catch (_: Exception) {
            completionCallback(false, emptyMap(), byteArrayOf())
        }
    }
}
