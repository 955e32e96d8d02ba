package media;

import com.renvolia.framework.base.player.Player2;

import org.json.JSONObject;

/**
 * The display data of a StreamService. Declared as Java getters so Kotlin callers read them as
 * properties (service.title) while implementations override getTitle().
 */
public interface StreamServiceInfo {

    String getId();

    String getImageUrl();

    String getImageErrorUrl();

    Integer getImageErrorRes();

    String getTitle();

    String getDescription();

    Long getDuration();

    JSONObject getAdditionalMetaData();

    /** The player this service plays on by default. */
    Player2 getPlayer();
}
