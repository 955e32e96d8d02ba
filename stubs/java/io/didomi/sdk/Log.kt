// Stands in for the Didomi SDK's log helper (io.didomi.sdk.Log; the SDK is served by no registry).
// Only the member the app calls: an error line goes to the Android log under the tag "Didomi".
package io.didomi.sdk

object Log {
    @JvmStatic
    fun e(message: String) {
        android.util.Log.e("Didomi", message)
    }
}
