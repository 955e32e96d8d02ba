package media;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A network stream: its URL, mime type and extras (for example "ad_tag_url" or
 * "disable_advertising").
 */
public interface AdPlaybackInfo extends MediaItem {

    String getUrl();

    HashMap<String, Serializable> getExtras();

    void release();
}
