/*
 * Models one on-demand audio episode parsed from JSON and makes it playable and downloadable.
 * After Gson fills the annotated fields, gsonPostProcess turns the duration from seconds into
 * milliseconds and attaches a media source built from audioUrl. The download methods then read
 * URLs, mime types and file locations from that source when it is an IP source. Series and show
 * titles, the played state and the date text are looked up from repositories, the player and
 * DateTimeManager on each call rather than stored. Playback goes through canPlay, which checks the
 * paywall flags against RevenueCat purchases and remaining free listens.
 */
package com.bellavex.model.podcasts

import android.net.Uri

import com.bellavex.model.DateTimeManager
import com.bellavex.model.entitlement.Entitlement
import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.ondemand.OnDemandService
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.shows.ShowRepo
import com.bellavex.model.triton.TritonOnDemand
import com.renvolia.framework.base.player.PlayOptions
import com.renvolia.framework.base.player.Player2
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayableService

import app.download.DownloadItem

import media.MediaSource as IPSource

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Also the base of DownloadedPodcastItem, which overrides only the download file URL.
 */
open class PodcastItem : OnDemandService(), DownloadItem {

    var downloadThumbnailUri: Uri? = null
    var preRoll: TritonOnDemand? = null

    var isSelected = false

    //--------------------------------------------------------------------------------------------//
    // Server Response fields
    //--------------------------------------------------------------------------------------------//
    @JsonName(EXTRA_AUDIO_URL)
    var audioUrl: String? = null

    // PodcastItem
    @JsonName(EXTRA_PUBLISHED_AT)
    var publishedAt: String? = null

    /**
     * date, hasSeries, isPelneFen, isPodcast, duration and isPlayed are only stored by their
     * setters; the matching getters derive their values from other fields instead.
     */
    private var date: String? = null

    private var hasSeries = false

    /**
     * Defaults to 0 rather than null, so SeriesRepo lookups still run with 0 when the JSON omits
     * series_id.
     */
    @JsonName(EXTRA_SERIES_ID)
    var seriesId: Int? = 0

    @JsonName(EXTRA_SHARE_URL)
    var shareUrl: String? = null

    @JsonName(EXTRA_SHOW_ID)
    var showId: Int? = 0
    private var isPelneFen = false
    private var isPodcast = false

    var summary: String? = null
    var type: String? = null

    @JsonName("description")
    var contentDescription: String? = null

    @JsonName("category_id")
    var categoryId: Int? = null

    @JsonName("category_ids")
    var categoryIds: List<Int>? = null

    /**
     * Holds seconds as parsed from duration_seconds, and milliseconds once gsonPostProcess has
     * run; the readers in this class that turn it into text or seconds divide by 1000.
     */
    @JsonName("duration_seconds")
    private var theDuration: Long? = 0L

    @JsonName("is_explicit")
    var isExplicit: Boolean? = false

    @JsonName("title")
    private var theTitle: String? = null

    /**
     * Set only through setTheDescription; getTheDescription never reads it.
     */
    @JsonName("IGNORE_THIS")
    private var theDescription: String? = null

    @JsonName("image_url")
    private var theImageUrl: String? = null

    // Listen Again
    @JsonName("position_seconds")
    var positionSeconds: Int? = null

    @JsonName("trailer")
    var isTrailer: Boolean? = false

    // Paywall
    @JsonName("entitlement")
    var entitlement: Entitlement? = null

    @JsonName("forbid_freeplays")
    var forbidFreeplays: Boolean = false

    @JsonName("offer_id")
    var offerId: String? = null

    var stationId: String? = null
    var paywall: Boolean? = null
    var trialSpent: Boolean = false

    private var duration: String? = null
    private var isPlayed = false

    // The service's source, when it is an IP source
    private fun getIPSourceForService(): IPSource? {
        return getSourceForService() as? IPSource
    }

    /**
     * Not the stored description but the series or show title chosen by type, or empty when that
     * lookup yields null.
     */
    override fun getDownloadDescription(): String {
        return getTheDescription() ?: ""
    }

    override fun getDownloadFileUri(): Uri? {
        return getIPSourceForService()?.release()?.uri
    }

    override fun getDownloadFileUrl(): String {
        // The high-quality stream URL, or an empty string when there is no IP source or no stream,
        // so callers never receive null.
        return getIPSourceForService()?.getHqStream()?.url ?: ""
    }

    /**
     * A null uri sets a file stream with no uri, which clears it; the mime type is taken from the mp3 stream.
     */
    override fun setDownloadFileUri(uri: Uri?) {
        // Does nothing when the service has no IP source.
        getIPSourceForService()?.setFileSource(
                PlayableService.OnDemandSource.FileStream(
                    uri,
                    getIPSourceForService()?.getHqStream()?.mimeType
                )
        )
    }

    override fun getDownloadImageUrl(): String {
        return getTheImageUrl() ?: ""
    }

    override fun getDownloadTitle(): String {
        return getTheTitle() ?: ""
    }

    override fun getContentSpecificExtras(): HashMap<String, Serializable?> {
        val metaData: HashMap<String, Serializable?> = HashMap()
        // The map stays empty when the service has no IP source, even if id or audioUrl are set;
        // otherwise each entry is added only when its value is non-null.
        getIPSourceForService()?.let {
            it.getHqStream()?.mimeType?.let { type ->
                metaData["mimeType"] = type
            }

            it.getHqStream()?.url?.let { hqTritonUrl ->
                metaData["hq_stream_url"] = hqTritonUrl
            }

            it.getLqStream()?.url?.let { lqTritonUrl ->
                metaData["lq_stream_url"] = lqTritonUrl
            }

            getTheImageUrl()?.let { imageUrl ->
                metaData["image_url"] = imageUrl
            }

            // Stored in milliseconds once gsonPostProcess has run.
            getTheDuration()?.let { duration ->
                metaData["duration"] = duration
            }

            id?.let { narrowIt -> metaData[EXTRA_ID] = narrowIt }
            audioUrl?.let { metaData[EXTRA_AUDIO_URL] = it }
            publishedAt?.let { metaData[EXTRA_PUBLISHED_AT] = it }
            seriesId?.let { metaData[EXTRA_SERIES_ID] = it }
            shareUrl?.let { metaData[EXTRA_SHARE_URL] = it }
            showId?.let { metaData[EXTRA_SHOW_ID] = it }
            summary?.let { metaData[EXTRA_SUMMARY] = it }
            type?.let { metaData[EXTRA_TYPE] = it }
        }

        return metaData
    }

    override fun getId(): String {
        // A null id becomes the string "null" here, while hashCode maps it to 0.
        return id.toString()
    }

    override fun getTheDescription(): String? {
        // Any type other than "podcast", including null, takes the show title from ShowRepo.
        return if (type == "podcast") SeriesRepo.getSeries(seriesId)?.title else ShowRepo.getShow(showId)?.title
    }

    override fun getTheDuration(): Long? {
        return theDuration
    }

    override fun setTheDuration(theDuration: Long?) {
        this.theDuration = theDuration
    }

    /**
     * Milliseconds to whole seconds, truncated: 95500 gives 95, and a null duration gives 0.
     */
    val podcastTotalDuration: Int
        get() = ((getTheDuration() ?: 0) / 1000).toInt()

    override fun getTheImageUrl(): String? {
        return theImageUrl
    }

    override fun setTheImageUrl(theImageUrl: String?) {
        this.theImageUrl = theImageUrl
    }

    override fun getTheTitle(): String? {
        return theTitle
    }

    override fun setTheDescription(theDescription: String?) {
        this.theDescription = theDescription
    }

    override fun setTheTitle(theTitle: String?) {
        this.theTitle = theTitle
    }

    open fun getDownloadImageUri(): Uri? {
        return downloadThumbnailUri
    }

    override fun setDownloadImageUri(downloadThumbnailUri: Uri?) {
        this.downloadThumbnailUri = downloadThumbnailUri
    }

    fun isPlayed(): Boolean {
        // An episode with any saved resume position above zero counts as played, even if it was
        // only partly heard.
        return Player.getResumePosition(this) > 0L
    }

    fun setPlayed(isPlayed: Boolean) {
        this.isPlayed = isPlayed
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a DownloadedPodcastItem never equals a PodcastItem with the
        // same id; two items of one class whose ids are both null are equal.
        if (javaClass != other?.javaClass) return false

        other as PodcastItem
        return id == other.id
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which agrees with equals treating two null ids as equal.
        return id ?: 0
    }

    override fun gsonPostProcess() {
        // Scales seconds to milliseconds, so duration_seconds 95 becomes 95000; each call
        // multiplies again, so it must run only once per parsed item.
        setTheDuration(getTheDuration()?.times(1000))
        // Both streams of the source carry the same audioUrl and the fixed mime type audio/aac.
        addSource(
            PlayableService.OnDemandSource(
                PlayableService.OnDemandSource.OnDemandMediaStream(
                    audioUrl,
                    "audio/aac"
                ),
                PlayableService.OnDemandSource.OnDemandMediaStream(
                    audioUrl,
                    "audio/aac"
                )
            )
        )
    }

    fun getDate(): String {
        publishedAt?.let {
            // DateTimeManager formats the raw published_at string; a null result becomes empty.
            return DateTimeManager.getDateText(it) ?: ""
        }
        return ""
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun getDurationText(): String {
        getTheDuration()?.let {
            // Converts milliseconds back to seconds before formatting.
            return DateTimeManager.getDuration(it / 1000)
        }
        return ""
    }

    fun setDuration(duration: String?) {
        this.duration = duration
    }

    val seriesName: String
        get() = SeriesRepo.getSeries(seriesId)?.title ?: ""

    val showName: String
        get() = ShowRepo.getShow(showId)?.title ?: ""

    val presenters: String
        get() = ShowRepo.getShow(showId)?.getPresentersText() ?: ""

    /**
     * False when seriesId is null; otherwise SeriesRepo decides.
     */
    fun getHasSeries(): Boolean = seriesId?.let { SeriesRepo.hasSeries(seriesId) } ?: false

    fun setHasSeries(hasSeries: Boolean) {
        this.hasSeries = hasSeries
    }

    /**
     * YES only when the series exists and its selected value is true; a missing series or a null
     * value gives NO.
     */
    val subscribed: String
        get() = if (SeriesRepo.getSeries(seriesId)?.selected?.getValue() == true) "YES" else "NO"

    fun isPelneFen(): Boolean {
        return type?.let { it == "listen_back" } ?: false
    }

    fun setPelneFen(isPelneFen: Boolean) {
        this.isPelneFen = isPelneFen
    }

    fun isPodcast(): Boolean {
        return type?.let { it == "podcast" } ?: false
    }

    fun setPodcast(isPodcast: Boolean) {
        this.isPodcast = isPodcast
    }

    /**
     * Any other type, including null, is labelled Pelnefen.
     */
    val contentType: String
        get() = if (isPodcast()) "Podcast" else "Pelnefen"

    override fun play(player: Player2, options: PlayOptions?) {
        // When canPlay is false, the call returns without telling the player anything.
        if (canPlay()) super.play(player, options)
    }

    fun canPlay(): Boolean {
        // Only an item with paywall == true that is unpurchased and not a trailer can be blocked;
        // it plays only if FreeListenRepo still allows a listen and forbidFreeplays is false. For
        // example, paywall true, not purchased, trailer false, free listens left and
        // forbidFreeplays true gives false, while paywall null gives true.
        if (paywall == true && !RevenueCatManager.isPurchased(entitlement?.externalId)) {
            if (isTrailer != true) {
                if (!FreeListenRepo.canPlay()) return false
                else if (forbidFreeplays) return false
            }
        }

        return true
    }

    fun forbidFreePlay(): Boolean {
        // Unlike canPlay, a null paywall counts as paywalled here. The result is forbidFreeplays
        // only for an unpurchased non-trailer item while free listens remain; in every other case
        // it is false.
        if (paywall != false && !RevenueCatManager.isPurchased(entitlement?.externalId)) {
            if (isTrailer != true) {
                if (FreeListenRepo.canPlay()) return forbidFreeplays
            }
        }

        return false
    }

    override fun toString(): String {
        return ("PodcastItem(title=" + getTheTitle() + ", id=" + id + ", audioUrl=" + audioUrl + ", imageUrl=" + getTheImageUrl() + ", title=" + getTheTitle() + ", type=" + type + ", duration=" + getTheDuration() + ")")
    }

    companion object {
        /**
         * These keys serve both as the JSON field names above and as keys in
         * getContentSpecificExtras.
         */
        const val EXTRA_ID: String = "id"

        const val EXTRA_AUDIO_URL: String = "audio_url"

        const val EXTRA_PUBLISHED_AT: String = "published_at"

        const val EXTRA_SERIES_ID: String = "series_id"

        const val EXTRA_SHARE_URL: String = "share_url"

        const val EXTRA_SHOW_ID: String = "show_id"

        const val EXTRA_SUMMARY: String = "summary"

        const val EXTRA_TYPE: String = "type"
    }
}
