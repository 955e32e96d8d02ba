package tracking;

import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.base.player.Player2;

import media.MediaSource2;
import media.PlayerEventListener;

/**
 * Follows the source the player is on. A screen gives it the player and the present source, then
 * registers it as a player listener; from then on {@link #currentSource} holds each new source.
 */
public class SourceTracker implements PlayerEventListener {

    /** The player being followed; null until the screen sets it. */
    public Player2 player;

    /** The source the player is on; empty until set by the screen or a source change. */
    public final MutableLiveData<MediaSource2> currentSource = new MutableLiveData<>();

    @Override
    public void playerEventReceived(AIMPlayerEvent evt) {
    }

    /**
     * Posted, so a change reported off the main thread reaches observers on it.
     */
    @Override
    public void onSourceChanged(MediaSource2 source) {
        currentSource.postValue(source);
    }
}
