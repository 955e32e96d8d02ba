/*
 * Models a playable service whose media sources are kept by SourceType, along with the source and
 * stream types it holds. Sources are added to and removed from the IP list only. To play, the
 * service first passes false to setAllSourcesFailedSate for that list, then takes a source from
 * getNextAvailableSource and calls play2 on it, which hands the service and the source to the
 * player's loadSource. A service counts as failed when no IP source can be picked. ServiceSource
 * bundles a high and a low quality stream, and OnDemandSource adds an optional local file item
 * that its release returns.
 */
package com.renvolia.framework.player

import com.renvolia.framework.base.player.PlayOptions
import com.renvolia.framework.base.player.Player2
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.player.common.extensions.isAndroid
import com.renvolia.framework.utils.extensions.md5
import media.AdPlaybackInfo
import media.ExoMediaItem
import media.MediaSource
import media.MediaSource2
import media.StreamService

import android.net.Uri

import org.json.JSONObject

import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable

open class PlayableService() : StreamService {

    /**
     * Starts as an empty JSONObject, so getAdditionalMetaData never returns null.
     * setAdditionalMetaData replaces the whole object; it does not merge into it.
     */
    private var additionalMetaData: JSONObject = JSONObject()

    override fun getAdditionalMetaData(): JSONObject {
        return additionalMetaData
    }

    /**
     * Each the-prefixed open property backs the matching interface getter, so a subclass can
     * override the stored value or its accessors. All of them default to null except theDuration.
     */
    open var theId: String? = null
    override fun getId(): String? {
        return theId
    }

    open var theImageUrl: String? = null
    override fun getImageUrl(): String? {
        return theImageUrl
    }

    open var theImageErrorUrl: String? = null
    override fun getImageErrorUrl(): String? {
        return theImageErrorUrl
    }

    open var theImageErrorRes: Int? = null
    override fun getImageErrorRes(): Int? {
        return theImageErrorRes
    }

    open var theTitle: String? = null
    override fun getTitle(): String? {
        return theTitle
    }

    open var theDescription: String? = null
    override fun getDescription(): String? {
        return theDescription
    }

    /**
     * Defaults to -1, not null, matching the secondary constructor's default, though null is still
     * accepted.
     */
    open var theDuration: Long? = -1L
    override fun getDuration(): Long? {
        return theDuration
    }

    /**
     * Keyed by SourceType, but the add, remove, fail and pick methods here only read and write the
     * SourceType.IP list; lists under other keys are left untouched.
     */
    override val sources: HashMap<SourceType, MutableList<MediaSource2>> = hashMapOf()

    /**
     *
     * PlayableService - Constructor
     *
     * id - unique id for the service
     * imageUrl - the url of the image to show
     * with the service
     * imageErrorUrl - if there is an error loading the image then a error url
     * imageErrorRes - alternatively we can use a local resource to load the image
     * title - the title for the service to show in ui
     * description - alternative description
     * duration - defaults to -1
     */
    constructor(
        id: String? = null,
        imageUrl: String? = null,
        imageErrorUrl: String? = null,
        imageErrorRes: Int? = null,
        title: String? = null,
        description: String? = null,
        duration: Long? = -1
    ) : this() {

        this.theId = id
        this.theImageUrl = imageUrl
        this.theImageErrorUrl = imageErrorUrl
        this.theImageErrorRes = imageErrorRes
        this.theTitle = title
        this.theDescription = description
        this.theDuration = duration
    }

    open fun setAdditionalMetaData(metaData: JSONObject) {
        additionalMetaData = metaData
    }


    /**
     * Add a media source
     */
    open fun addSource(source: MediaSource) {

        // Creates the IP list on first use and skips a source the list already contains by
        // equality, so adding the same source twice keeps one entry. The source is filed under IP
        // whatever its own getSourceType returns, so an OnDemandSource added here also lands in
        // the IP list.
        sources.getOrPut(SourceType.IP) { mutableListOf() }
            .apply {
                if (!contains(source)) add(source)
            }
    }

    /**
     * Remove a media source from the service
     */
    open fun removeSource(source: MediaSource) {

        // Does nothing when there is no IP list or it is empty; otherwise removes the first
        // element equal to source, if there is one.
        sources[SourceType.IP].takeIf { !it.isNullOrEmpty() }?.apply {
            remove(source)
        }
    }

    /**
     * Update the failed state for all sources
     */
    override fun setAllSourcesFailedSate(flag: Boolean) {

        // Only the IP list goes to the shared helper; with no IP list, nothing is updated.
        sources[SourceType.IP]?.let {
            setAllSourcesFailedSate(it, flag)
        }
    }

    /**
     * Get the next available source of the
     * service from its IP sources
     */
    override fun getSourceForService(): MediaSource2? {

        // Returns null when there is no IP list; otherwise the choice is left to
        // getNextAvailableSource on that list.
        return sources[SourceType.IP]?.let {
            this.getNextAvailableSource(it)
        }
    }

    /**
     * Tells if the service has failed, where failing
     * means that we don't have a valid source
     */
    override fun hasFailed(): Boolean {

        // A service with no IP list, or one where no source can be picked, reports failed.
        return getSourceForService() == null
    }

    override fun getPlayer(): Player2 = Player

    /**
     * Resets the failed state of all sources and
     * plays the next available source on the player
     */
    override fun play(player: Player2, info: PlayOptions?) {

        // The failed flags on the IP sources are cleared before the pick below, so that pick
        // starts from the flags set here rather than from those left by an earlier attempt. If no
        // source is found, nothing is played and no error is raised.
        setAllSourcesFailedSate(false)

        getSourceForService()?.also { mediaSource ->
                mediaSource.play2(this, player)
        }
    }

    /**
     * Delegates to the two-argument play with the player from getPlayer and null options; the info
     * argument is not passed on.
     */
    override fun play(info: PlayOptions?) {
        play(getPlayer(), null)
    }

    override fun toString(): String {
        return "Service(Title=$theTitle, Description=$theDescription, ImageUrl=$theImageUrl, Duration=$theDuration, sources=$sources)"
    }

    /**
     * Holds up to two streams, one high and one low quality. The exclusive and pinned flags are
     * private and exposed only through the MediaSource accessors, while failed is public and can
     * be set directly.
     */
    open class ServiceSource(

        @JvmField var hqStream: AdPlaybackInfo? = null,
        @JvmField var lqStream: AdPlaybackInfo? = null,
        var failed: Boolean = false,
        private var exclusive: Boolean = false,
        private var pinned: Boolean = false
    ) : MediaSource {

        override fun getSourceType(): SourceType {

            return SourceType.IP
        }

        /**
         * Worked out again on every read from the two stream URLs. A missing stream or URL becomes
         * the text null, so with an hq URL of a and no lq stream the key is "anull", and its md5
         * is the id. Two sources with the same URLs therefore share an id.
         */
        override val id: String
            get() {

                val hqUrl: String? = hqStream?.getUrl()
                val lqUrl: String? = lqStream?.getUrl()

                val key = "$hqUrl$lqUrl"
                return key.md5()
            }


        override fun isExclusive(): Boolean {
            return exclusive
        }

        override fun setExclusive(exclusive: Boolean) {
            this.exclusive = exclusive
        }

        /**
         * Reports the pinned flag set by the constructor or by setPinned.
         */
        override fun getSourceMimeType(): Boolean {

            return pinned
        }

        override fun setPinned(pinned: Boolean) {
            this.pinned = pinned
        }

        /**
         * Does nothing for a plain source; OnDemandSource overrides it to keep the file item.
         */
        override fun setFileSource(fileItem: OnDemandSource.FileStream) {
            // override if there is a fileItem source
        }

        /**
         * A plain source has no file item, so this returns null; OnDemandSource returns its stored
         * FileStream instead.
         */
        override fun release(): ExoMediaItem? {

            return null
        }

        override fun hasFailed(): Boolean {
            return failed
        }

        override fun setSeekableFlag(seekable: Boolean) {
            this.failed = seekable
        }

        override fun play2(service: StreamService, player: com.renvolia.framework.base.player.Player2) {


            // Loading is left entirely to the player, which also receives the owning service.
            player.loadSource(service, this)


        }

        /**
         * Describes one stream by URL and MIME type. seekable is fixed at construction and
         * setSeekableFlag ignores its argument, so isSeekable always returns the constructor
         * value.
         */
        open class MediaStream(
            @JvmField var url: String? = null,
            @JvmField var mimeType: String? = null,
            private val seekable: Boolean = false,
            private val extras: HashMap<String, Serializable> = hashMapOf()
        ) : AdPlaybackInfo {

            override fun getUrl(): String? {
                return url
            }

            override fun getMimeType(): String? = mimeType

            override fun setSeekableFlag(seekable: Boolean) {
            }

            override fun isSeekable(): Boolean {
                return seekable
            }

            override fun getExtras(): HashMap<String, Serializable> {
                return extras
            }

            override fun release() {}

            override fun toString(): String {
                return "Stream(MediaUrl=$url, MimeType=$mimeType, Extras=$extras)"
            }
        }

        /**
         * Builds a new list on each call in high-then-low order and leaves out null streams, so
         * the list holds zero, one or two entries.
         */
        override fun getStreams(): ArrayList<AdPlaybackInfo> {

            return arrayListOf<AdPlaybackInfo>().apply {
                hqStream?.let {
                    add(it)
                }
                lqStream?.let {
                    add(it)
                }
            }
        }

        override fun getHqStream(): AdPlaybackInfo? {
            return hqStream
        }

        override fun getLqStream(): AdPlaybackInfo? {
            return lqStream
        }


        override fun toString(): String {
            return "Source(HqStream=$hqStream, LqStream=$lqStream, hasFailed=$failed)"
        }
    }

    /**
     * Passes failed=false, exclusive=true and pinned=true to ServiceSource, so every on-demand
     * source starts exclusive and pinned; it reports SourceType.IP_OD.
     */
    class OnDemandSource(
        hqStream: AdPlaybackInfo? = null,
        lqStream: AdPlaybackInfo? = null
    ) : ServiceSource(hqStream, lqStream, false, true, true) {

        /**
         * Set only through setFileSource and returned by release; it stays null until a file item
         * is supplied.
         */
        var fileSource: ExoMediaItem? = null

        override fun getSourceType(): SourceType {

            return SourceType.IP_OD
        }

        override fun setFileSource(fileItem: FileStream) {

            fileSource = fileItem
        }

        override fun release(): ExoMediaItem? {

            return fileSource
        }

        /**
         * Differs from MediaStream only in defaulting seekable to true and in the label its
         * toString uses; extras start as an empty map.
         */
        class OnDemandMediaStream(
            url: String? = null,
            mimeType: String? = null,
            seekable: Boolean = true,
        ) : ServiceSource.MediaStream(url, mimeType, seekable) {

            override fun toString(): String {
                return "ODStream(MediaUrl=${getUrl()}, MimeType=${getMimeType()}, Extras=${getExtras()})"
            }
        }

        /**
         * Class to hold common data for
         * a file
         */
        class FileStream(

            @JvmField var uri: Uri? = null,
            @JvmField var mimeType: String? = null,
            private val seekable: Boolean = true
        ) : ExoMediaItem {

            override fun getUri(): Uri? {
                return uri
            }

            override fun getMimeType(): String? {
                return mimeType
            }

            override fun setSeekableFlag(seekable: Boolean) {
            }

            override fun isSeekable(): Boolean {
                return seekable
            }

            /**
             * On Android it opens and closes a stream on uri through the content resolver from
             * Player.getContext(), giving true on success and null on FileNotFoundException.
             * Elsewhere it checks that uri's path exists on disk. A null uri, context or path, or
             * a missing file, all end as false through the final elvis. Other exceptions from
             * openInputStream are not caught.
             */
            override fun isAvailable(): Boolean {

                return uri?.let { strUri ->
                    if (isAndroid) {

                        Player.getContext()?.let { strContext ->

                            try {

                                // the stream is only opened to check access, so close it again
                                strContext.contentResolver.openInputStream(strUri)?.close()
                                true
                            } catch (e: FileNotFoundException) {
                                null
                            }
                        }
                    } else {

                        strUri.path?.let { strPath ->
                            File(strPath).exists()
                        }
                    }
                } ?: false
            }


            override fun toString(): String {
                return "FileStream(MediaUrl=$uri, MimeType=$mimeType)"
            }
        }

    }
}
