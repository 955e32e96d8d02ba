package com.bellavex.model.ondemand;

import com.bellavex.model.BaseItem;
import com.bellavex.model.PostProcessable;
import com.renvolia.framework.base.player.PlayOptions;
import com.renvolia.framework.base.player.Player2;
import com.renvolia.framework.base.player.SourceType;
import com.renvolia.framework.player.Player;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import media.MediaSource;
import media.MediaSource2;
import media.StreamService;

/**
 * A piece of on-demand content the player can play (a podcast episode, a listen-back show): its
 * id, title, description, image and duration, and the sources it plays from. Unlike a live
 * stream it has a fixed length and can be downloaded.
 *
 * Written in Java so that its subclasses override the plain accessors (getTheTitle /
 * setTheTitle, ...) while callers read them as properties (item.theTitle).
 */
public class OnDemandService implements StreamService, BaseItem, PostProcessable, Serializable {

    /** The content's id; null until read from the feed. */
    public Integer id;

    private String theTitle;
    private String theDescription;
    private String theImageUrl;
    private Long theDuration = -1L;

    private transient JSONObject additionalMetaData = new JSONObject();

    private final HashMap<SourceType, List<MediaSource2>> sources = new HashMap<>();

    public String getTheTitle() {
        return theTitle;
    }

    public void setTheTitle(String theTitle) {
        this.theTitle = theTitle;
    }

    public String getTheDescription() {
        return theDescription;
    }

    public void setTheDescription(String theDescription) {
        this.theDescription = theDescription;
    }

    public String getTheImageUrl() {
        return theImageUrl;
    }

    public void setTheImageUrl(String theImageUrl) {
        this.theImageUrl = theImageUrl;
    }

    /** The length in milliseconds; -1 or null when not known. */
    public Long getTheDuration() {
        return theDuration;
    }

    public void setTheDuration(Long theDuration) {
        this.theDuration = theDuration;
    }

    // ---- StreamService: what the player reads -------------------------------------------------

    @Override
    public String getId() {
        return String.valueOf(id);
    }

    @Override
    public String getTitle() {
        return getTheTitle();
    }

    @Override
    public String getDescription() {
        return getTheDescription();
    }

    @Override
    public String getImageUrl() {
        return getTheImageUrl();
    }

    @Override
    public String getImageErrorUrl() {
        return null;
    }

    @Override
    public Integer getImageErrorRes() {
        return null;
    }

    @Override
    public Long getDuration() {
        return getTheDuration();
    }

    @Override
    public JSONObject getAdditionalMetaData() {
        if (additionalMetaData == null) additionalMetaData = new JSONObject();
        return additionalMetaData;
    }

    @Override
    public HashMap<SourceType, List<MediaSource2>> getSources() {
        return sources;
    }

    /** Adds a source to play from; one already held (by equals) is not added twice. */
    public void addSource(MediaSource source) {
        List<MediaSource2> list = sources.get(SourceType.IP);
        if (list == null) {
            list = new ArrayList<>();
            sources.put(SourceType.IP, list);
        }
        if (!list.contains(source)) list.add(source);
    }

    public void removeSource(MediaSource source) {
        List<MediaSource2> list = sources.get(SourceType.IP);
        if (list != null) list.remove(source);
    }

    @Override
    public void setAllSourcesFailedSate(boolean flag) {
        List<MediaSource2> list = sources.get(SourceType.IP);
        if (list != null) setAllSourcesFailedSate(list, flag);
    }

    /** The next source that has not failed; null when there is none. */
    @Override
    public MediaSource2 getSourceForService() {
        List<MediaSource2> list = sources.get(SourceType.IP);
        return list != null ? getNextAvailableSource(list) : null;
    }

    @Override
    public boolean hasFailed() {
        return getSourceForService() == null;
    }

    @Override
    public Player2 getPlayer() {
        return Player.INSTANCE;
    }

    /** Clears the failed flags and plays the next available source; nothing when there is none. */
    @Override
    public void play(Player2 player, PlayOptions options) {
        setAllSourcesFailedSate(false);
        MediaSource2 source = getSourceForService();
        if (source != null) source.play2(this, player);
    }

    @Override
    public void play(PlayOptions options) {
        play(getPlayer(), options);
    }

    /** Called once Gson has read the item; subclasses turn the fields read into sources. */
    @Override
    public void gsonPostProcess() {
    }
}
