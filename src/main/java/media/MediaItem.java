package media;

/**
 * An item the player can play: a stream (AdPlaybackInfo) or a local file (ExoMediaItem).
 */
public interface MediaItem {

    String getMimeType();

    void setSeekableFlag(boolean seekable);

    boolean isSeekable();
}
