// Stand-in for ExoPlayer's IMA extension ads loader (ImaAdsLoader), which no registry serves at
// 2.19.1. Its ad request finds no ad: the content is reported with an empty ad playback state, so
// it plays without ads.
package ima;

import android.content.Context;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public class AdLoader implements AdsLoader {

    /** Creates the ad display containers; the stand-in has none. */
    public static final class Factory {
    }

    public Player pendingPlayer;
    public boolean playerSet;

    public AdLoader(Context context, AdConfig.Settings settings, Factory factory) {
    }

    @Override
    public void setPlayer(Player player) {
        pendingPlayer = player;
        playerSet = true;
    }

    @Override
    public void release() {
        pendingPlayer = null;
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   IOException exception) {
    }
}
