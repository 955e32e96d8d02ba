package app.identity

/**
 * The app's identity with the ad SDK: its app id and its publisher id.
 */
data class OblenoSdkConfig(
    val sdkAppId: String,
    val sdkPublisherId: String
)
