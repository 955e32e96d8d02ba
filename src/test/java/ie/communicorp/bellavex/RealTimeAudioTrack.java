package ie.communicorp.bellavex;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * A phone's audio output for the playback jobs' tests (@Config(shadows = RealTimeAudioTrack.class)):
 * a playing track plays its frames in real time on the looper clock. Robolectric's own track counts
 * every frame written as played at once, so ExoPlayer, which waits for the head to pass what it
 * wrote, feeds a whole load in one go, finds its buffer empty and stays BUFFERING.
 */
@Implements(AudioTrack.class)
public class RealTimeAudioTrack extends ShadowAudioTrack {

    @RealObject
    private AudioTrack track;
    private long played;
    private long clock = -1;

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        long now = SystemClock.elapsedRealtime();
        if (clock >= 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            played += (now - clock) * track.getSampleRate() / 1000;
        }
        clock = now;
        played = Math.min(played, super.getPlaybackHeadPosition());
        return (int) played;
    }

    @Implementation
    @Override
    protected void play() {
        super.play();
        clock = SystemClock.elapsedRealtime();
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        played = 0;
    }
}
