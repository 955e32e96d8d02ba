package media;

/**
 * Told when the player moves to another service or another source of the service.
 */
public interface PlayerEventListener2 {

    void onServiceChanged(StreamService service);

    void onSourceChanged(MediaSource2 source);
}
