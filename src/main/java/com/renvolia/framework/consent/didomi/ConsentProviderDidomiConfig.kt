package com.renvolia.framework.consent.didomi

import android.app.Application
import applifecycle.ActivityProvider

/**
 * What the Didomi consent provider needs: the current activity to show the consent UI in, the
 * application to start the SDK with (read when it starts), the Didomi API key and the language.
 */
class ConsentProviderDidomiConfig(
    val activityProvider: ActivityProvider?,
    val application: () -> Application?,
    val apiKey: String,
    val language: String
) {
    companion object {
        /** No activity, application or key: the SDK is not started until the app sets a config. */
        val DEFAULT = ConsentProviderDidomiConfig(null, { null }, "", "en")
    }
}
