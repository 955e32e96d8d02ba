// Stand-in for the settings of ExoPlayer's IMA extension (ImaAdsLoader's configuration), which no
// registry serves at 2.19.1: it only keeps the values AdsMediaSourceFactory passes.
package ima;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public final class AdConfig {

    private AdConfig() {
    }

    public static final class Settings {
        public final long adPreloadTimeoutMs;
        public final int vastLoadTimeoutMs;
        public final int mediaLoadTimeoutMs;
        public final boolean focusSkipButtonWhenAvailable;
        public final boolean playAdBeforeStartPosition;
        public final int mediaBitrate;
        public final AdEvent.AdEventListener adEventListener;

        public Settings(long adPreloadTimeoutMs, int vastLoadTimeoutMs, int mediaLoadTimeoutMs,
                        boolean focusSkipButtonWhenAvailable, boolean playAdBeforeStartPosition,
                        int mediaBitrate, AdEvent.AdEventListener adEventListener) {
            this.adPreloadTimeoutMs = adPreloadTimeoutMs;
            this.vastLoadTimeoutMs = vastLoadTimeoutMs;
            this.mediaLoadTimeoutMs = mediaLoadTimeoutMs;
            this.focusSkipButtonWhenAvailable = focusSkipButtonWhenAvailable;
            this.playAdBeforeStartPosition = playAdBeforeStartPosition;
            this.mediaBitrate = mediaBitrate;
            this.adEventListener = adEventListener;
        }
    }
}
