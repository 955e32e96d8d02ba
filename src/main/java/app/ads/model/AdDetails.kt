/*
 * Holds one ad's duration, nullable ids and URL, and a companion flag.
 */
package app.ads.model

data class AdDetails(
        val duration: Double,
        val adId: String?,
        val czId: String?,
        val interactiveUrl: String?,
        val oblenoContext: String?,
        val hasCompanion: Boolean
)
