// Stands in for the bundled ad SDK's ad player interface (com.obleno, served by no registry): what
// the SDK asks of a player that plays its ads.
package com.obleno.common;

import android.view.Surface;

import com.obleno.common.macro.PlayerCapabilities;
import com.obleno.common.macro.PlayerState;
import com.obleno.common.video.AdVideoState;

import java.util.List;

public interface AdPlayer
{
    enum Status { UNKNOWN, INITIALIZED, BUFFERING, BUFFERING_FINISHED, PLAYING, PAUSED, FINISHED, FAILED }

    final class MetadataItem
    {
        public final String key;
        public final String value;

        public MetadataItem(String key, String value)
        {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString()
        {
            return "MetadataItem(key=" + key + ", value=" + value + ")";
        }
    }

    interface Listener
    {
        default void onLoading(Integer index) {}
        default void onLoadingFinished(Integer index) {}
        default void onBuffering() {}
        default void onBufferingFinished() {}
        default void onPlay() {}
        default void onPause() {}
        default void onResume() {}
        default void onVolumeChanged(float volume) {}
        default void onSeekToTrackEnd(int index) {}
        default void onError(String error) {}
        default void onMetadata(List<MetadataItem> metadataList) {}
        default void onVideoSizeChanged(AdPlayer player, int width, int height) {}
    }

    List<PlayerCapabilities> getPlayerCapabilities();

    boolean isBufferingWhilePaused();

    String getName();

    String getVersion();

    float getVolume();

    void setVolume(float volume);

    double getCurrentTime();

    List<PlayerState> getPlayerState();

    Double getDuration();

    boolean getCacheAssetsHint();

    void setCacheAssetsHint(boolean hint);

    boolean getEnqueueEnabledHint();

    void setEnqueueEnabledHint(boolean hint);

    Status status();

    void play();

    void pause();

    void reset();

    void seekTo(double position);

    void seekToTrackEnd();

    void load(String creativeUrlString);

    void addListener(Listener listener);

    void removeListener(Listener listener);

    default void enqueue(String creativeUrlString, int index) {}

    default void dequeue(int index) {}

    default void setVideoState(AdVideoState videoState) {}

    default void setVideoSurface(Surface surface) {}

    default void clearVideoSurface(Surface surface) {}
}
