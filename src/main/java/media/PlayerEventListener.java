package media;

import com.renvolia.framework.base.player.AIMPlayerEvent;

/**
 * Receives the player's events; service and source changes are optional.
 */
public interface PlayerEventListener extends PlayerEventListener2 {

    void playerEventReceived(AIMPlayerEvent evt);

    @Override
    default void onServiceChanged(StreamService service) {
    }

    @Override
    default void onSourceChanged(MediaSource2 source) {
    }
}
