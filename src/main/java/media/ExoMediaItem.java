package media;

import android.net.Uri;

/**
 * A local item (file or content URI) played from the device.
 */
public interface ExoMediaItem extends MediaItem {

    Uri getUri();

    /** True when the local file or content can be opened. */
    boolean isAvailable();
}
