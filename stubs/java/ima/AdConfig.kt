// Stands in for the ExoPlayer IMA extension's loader configuration (served by no registry here).
package ima

import com.google.ads.interactivemedia.v3.api.AdEvent

class AdConfig {
    class Settings(
        val adPreloadTimeoutMs: Long,
        val vastLoadTimeoutMs: Int,
        val mediaLoadTimeoutMs: Int,
        val focusSkipButtonWhenAvailable: Boolean,
        val playAdBeforeStartPosition: Boolean,
        val mediaBitrate: Int,
        val adEventListener: AdEvent.AdEventListener?
    )
}
