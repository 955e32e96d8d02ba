// Stands in for the bundled ad SDK's sensor upload records (com.obleno, served by no registry).
package com.obleno.datacollector.internal.model

data class SensorDataModel(
    val x: Double,
    val y: Double,
    val z: Double,
    val timestamp: Long,
    val phoneInBackground: Boolean,
    val accuracy: Int
)

data class PrivacyRegulationsModel(val gdpr: String, val ccpa: String, val gpp: String)

data class HeaderFieldsModel(
    val listenerId: String,
    val limitAdTracking: Boolean,
    val playerId: String,
    val installationId: String,
    val schemaVersion: Int,
    val clientVersion: String,
    val timestamp: Long,
    val privacyRegulations: PrivacyRegulationsModel
)

data class DynamicEndpointModel(
    val headerFields: HeaderFieldsModel,
    val uploadTime: Long,
    val accelerometerDataSamples: List<SensorDataModel>,
    val gyroDataSamples: List<SensorDataModel>
) {
    /** The body in protobuf form; this build has no schema for it. */
    val protoStructure: String? = null
}
