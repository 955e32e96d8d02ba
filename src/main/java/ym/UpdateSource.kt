package ym

/** A source Core asks, once the config has loaded, whether an app update exists; it calls back when done. */
interface UpdateSource {
    fun checkForUpdates(callback: () -> Unit)
}
