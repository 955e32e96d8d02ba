// Stands in for the Didomi consent SDK (io.didomi.sdk:android), which no registry serves. Only the
// members the app calls.
package io.didomi.sdk

class DidomiInitializeParameters @JvmOverloads constructor(
    val apiKey: String,
    val localConfigurationPath: String? = null,
    val remoteConfigurationUrl: String? = null,
    val providerId: String? = null,
    val disableDidomiRemoteConfig: Boolean = false,
    val languageCode: String? = null
)
