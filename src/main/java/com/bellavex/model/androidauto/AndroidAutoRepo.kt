/*
 * Turns the app's stations, liked series and podcast feeds into Android Auto browse items and
 * scored search results. The public get...MediaItems methods read the current list (from the
 * station, series and stream repos or from three MutableLiveData holders), drop paywalled items
 * the user has not bought, and build one MediaMetadataCompat per item. Those items are keyed by a
 * media id made from a small info map plus the stream's music type. The startXFeed methods run
 * podcast feeds on the main dispatcher and write each result into the matching holder; the play
 * and search methods then read those holders. Several builders also overwrite shared lookup maps
 * (podcastById, currentStationMediaItem), so those maps hold only the output of the most recent
 * build.
 */
package com.bellavex.model.androidauto

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData as u
import logging.DebugManager as SdkUtils
import androidauto.player.MediaItemBuilder
import com.bellavex.App as AppInstance
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.podcasts.PodcastRepo
import com.bellavex.model.podcasts.PodcastsFeed
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo
import com.bellavex.service.BellaVexAndroidAutoService
import com.renvolia.framework.base.player.SourceType
import ie.communicorp.bellavex.R
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import media.StreamService
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * A single shared instance, so every caller sees the same holders, lookup maps and feed jobs.
 */
object AndroidAutoRepo {
    /**
     * MEDIA_ID_PODCASTS is passed as the parent id for podcast episode items and is also the
     * prefix of series folder ids; MEDIA_ID_RADIO is the parent id for station items.
     */
    const val MEDIA_ID_PODCASTS = "__PODCASTS__"
    const val MEDIA_ID_RADIO = "__RADIO__"
    const val MEDIA_ID_SEARCH = "__SEARCH__"
    /**
     * The EPISODE_TYPE values go into each episode's info map, so they become part of that
     * episode's media id.
     */
    const val EPISODE_TYPE_PODCAST = "EPISODE_TYPE_PODCAST"

    const val MEDIA_ID_YOUR_SERIES = "__YOUR_SERIES__"
    const val MEDIA_ID_PELNEFEN = "__PELNEFEN__"
    const val MEDIA_ID_LATEST_EPISODES = "__LATEST_EPISODES__"

    const val EPISODE_TYPE_LISTEN_BACK = "EPISODE_LISTEN_BACK"
    const val EPISODE_TYPE_LATEST = "EPISODE_TYPE_LATEST"

    /**
     * Filled only by startSeriesFeed, and read by getPodcastsMediaItems and playEpisode.
     */
    var podcastItems = u<List<PodcastItem>?>()
    private val latestPodcasts = u<List<PodcastItem>?>()
    private val pelneFenPodcasts = u<List<PodcastItem>?>()

    /**
     * clearDown resets both flags to false.
     */
    var isInitialised = false
    var isInitialising = false

    /**
     * Replaced by each startSearch call with the matched stations, best score first.
     */
    var currentStations: ArrayList<StreamItem> = ArrayList()
    /**
     * Replaced by each getRadioStationMediaItems call, so it matches the last station list sent
     * out.
     */
    var currentStationMediaItem: LinkedHashMap<String, MediaMetadataCompat> = LinkedHashMap()
    /**
     * Shared by the latest, PelneFen and series episode builders; whichever ran last owns its
     * contents. It stays null until one of them has run.
     */
    var podcastById: LinkedHashMap<String, MediaMetadataCompat>? = null
    /**
     * Its declared start value is an empty map.
     */
    var searchListById: LinkedHashMap<String, MediaMetadataCompat> = LinkedHashMap()

    /**
     * The setter is private, so only the start methods below can replace these feeds.
     */
    var pelneFenFeed: PodcastsFeed? = null
        private set
    var latestFeed: PodcastsFeed? = null
        private set
    /**
     * Kept so that a new startSeriesFeed call can cancel the previous series load before starting
     * its own.
     */
    private var seriesFeedJob: Job? = null

    /**
     * Only the two flags are reset; cached lists, lookup maps and running feeds are left as they
     * are.
     */
    fun clearDown() {
        isInitialising = false
        isInitialised = false
    }

    /**
     * Starts both feeds without waiting for them. Their results reach the holders later, so
     * getLatestPodcastMediaItems and getPelneFenMediaItems return null until the first result
     * arrives.
     */
    fun init() {
        startLatestPodcastFeed()
        startPelneFenFeed()
    }

    // Higher scores mean a closer match of the query against the title and description
    private fun calculateSearchResultScore(
        queryString: String,
        itemTitle: String?,
        itemDescription: String?
    ): Int {
        // An empty query gives [""], and an empty word is contained in every string, so callers
        // must filter out empty queries first, as searchForStream does.
        val queryWords = queryString.split("\\s+".toRegex())
        var totalScore = 0
        // Keeps only ASCII letters, digits, spaces and accented Latin letters in the listed
        // ranges. For example, "News Talk!" becomes "News Talk".
        val cleanTitle = itemTitle?.replace("[^A-Z\u00c0-\u00dca-z\u00e0-\u00fc0-9 ]".toRegex(), "")?.trim()
        val cleanDescription =
            itemDescription?.replace("[^A-Z\u00c0-\u00dca-z\u00e0-\u00fc0-9 ]".toRegex(), "")?.trim()
        // The full-query checks are exclusive: an exact title match (ignoring case) scores 200,
        // otherwise a title that contains the query scores 100. The containment check lowercases
        // only the title, so it relies on the caller passing a lowercase query, as startSearch
        // does.
        if (cleanTitle != null && cleanTitle.equals(queryString, ignoreCase = true)) {
            totalScore += 200
        } else if (cleanTitle != null && cleanTitle.lowercase(Locale.getDefault())
                .contains(queryString)
        ) {
            totalScore += 100
        }
        // The description check is case-sensitive: a lowercase query only matches description text
        // that is already lowercase.
        if (cleanDescription != null && cleanDescription.contains(queryString)) {
            totalScore += 40
        }
        // Each word adds 10 for an exact title match or 5 for title containment, plus 2 if the
        // description contains it. For example, "news" against the title "News Talk!" with no
        // description scores 100 + 5 = 105.
        for (qWord in queryWords) {
            if (cleanTitle != null && cleanTitle.equals(qWord, ignoreCase = true)) {
                totalScore += 10
            } else if (cleanTitle != null && cleanTitle.lowercase(Locale.getDefault())
                    .contains(qWord.lowercase(Locale.getDefault()))
            ) {
                totalScore += 5
            }
            if (cleanDescription != null && cleanDescription.contains(qWord)) {
                totalScore += 2
            }
        }
        return totalScore
    }

    /**
     * Builds the metadata for one playable item. The media id is the info map's toString text,
     * then "|", then the music type, so a map holding stationId 5 with type LIVE yields a string
     * ending in "|LIVE".
     */
    private fun createMediaMetaDataFromService(
        item: StreamService,
        streamInfo: HashMap<String, *>,
        isRegistered: Boolean? = null
    ): MediaMetadataCompat {
        val musicType = getMusicTypeFor(item)
        // Only isRegistered == true adds the premium_star resource text before the title; null and
        // false leave the title unchanged.
        val itemTitle: String? = if (isRegistered == true) {
            "${
                AppInstance.session?.context?.resources?.getString(R.string.premium_star)
            } ${item.title}"
        } else {
            item.title
        }
        return MediaMetadataCompat.Builder().apply {
            putString("android.media.metadata.MEDIA_ID", "$streamInfo|$musicType")
            // A missing duration is stored as 0.
            putLong("android.media.metadata.DURATION", item.duration ?: 0)
            putString("android.media.metadata.ALBUM_ART_URI", item.imageUrl)
            putString("android.media.metadata.TITLE", itemTitle)
        }.build()
    }

    /**
     * IP sources map to "LIVE" and IP_OD sources to "OD". Any other source type, or no source,
     * gives null, which appears as "null" in media ids.
     */
    private fun getMusicTypeFor(item: StreamService): String? {
        val source = item.getSourceForService()
        return when (source?.getSourceType()) {
            SourceType.IP -> "LIVE"
            SourceType.IP_OD -> "OD"

            else -> null
        }
    }

    /**
     * An item is kept when paywall is null or false, or when RevenueCatManager reports it as
     * purchased.
     */
    private fun createMediaMetaDataFromPodcasts(
        podcasts: List<PodcastItem>,
        episodeType: String? = null
    ): List<MediaBrowserCompat.MediaItem> {
        val list = LinkedHashMap<String, MediaMetadataCompat>()
        podcasts.filter {
            it.paywall == null || it.paywall == false || RevenueCatManager.isPurchased(it)
        }.forEach {
            val streamInfo = hashMapOf("podcastId" to it.id, "episodeType" to episodeType)
            val musicType = getMusicTypeFor(it)
            // The map is keyed by the full media id, so two items with the same id and music type
            // collapse into one entry. The later item's metadata wins, but the entry keeps the
            // first item's position.
            list["$streamInfo|$musicType"] = createMediaMetaDataFromService(
                it,
                streamInfo,
                RevenueCatManager.isPurchased(it)
            )
        }
        // Overwrites any map left by an earlier build, whatever its episode type.
        podcastById = list
        return MediaItemBuilder.toMediaItems(list, MEDIA_ID_PODCASTS)
    }

    /**
     * Series are browsable folders rather than playable items, and they go through the same
     * paywall filter as episodes.
     */
    private fun createMediaMetaDataFromSeries(series: List<SeriesItem>): List<MediaBrowserCompat.MediaItem> {
        val mediaItems: MutableList<MediaBrowserCompat.MediaItem> = ArrayList()
        series.filter {
            it.paywall == null || it.paywall == false || RevenueCatManager.isPurchased(it)
        }.forEach {
            // The folder id is MEDIA_ID_PODCASTS, then "|", then the series id, so a browse
            // request can tell which series was opened.
            mediaItems.add(
                generateBrowsableMediaItem(
                    "$MEDIA_ID_PODCASTS|${it.id}",
                    it.title,
                    Uri.parse(it.logoThumbnailUrl)
                )
            )
        }
        return mediaItems
    }

    private fun getPodcasts(): List<PodcastItem>? {
        return podcastItems.getValue()
    }


    /**
     * Station info maps hold a null episodeType, so station ids differ from episode ids by their
     * stationId key.
     */
    private fun createMediaMetaDataFromStationServices(stations: List<StreamItem>): List<MediaBrowserCompat.MediaItem> {
        val list = LinkedHashMap<String, MediaMetadataCompat>()
        stations.forEach {
            val streamInfo = hashMapOf("stationId" to it.id, "episodeType" to null)
            val musicType = getMusicTypeFor(it)
            list["$streamInfo|$musicType"] = createMediaMetaDataFromService(it, streamInfo)
        }
        // Replaced on every call, as with podcastById.
        currentStationMediaItem = list
        return MediaItemBuilder.toMediaItems(list, MEDIA_ID_RADIO)
    }

    /**
     * Returns the scored stations, highest score first.
     */
    private fun searchForStream(query: String): ArrayList<Pair<Int, StreamItem>> {
        val scoredResults = ArrayList<Pair<Int, StreamItem>>()
        // This guard keeps empty queries from matching every station.
        if (TextUtils.isEmpty(query)) return scoredResults
        for (item in getAllStations() ?: listOf()) {
            val score = calculateSearchResultScore(query, item.theTitle, item.theDescription)
            // Stations that score 0 are dropped.
            if (score > 0) scoredResults.add(Pair(score, item))
        }
        // The comparator sorts by descending score. ArrayList sorting is stable, so stations with
        // equal scores keep their repo order.
        scoredResults.sortWith { o1, o2 ->
            o2.first - o1.first
        }
        return scoredResults
    }

    /**
     * Search result ids use a map with only the "id" key, so they differ in form from station and
     * episode ids. The returned map is not stored here.
     */
    fun createMediaMetaDataForSearchResults(items: List<StreamService>): LinkedHashMap<String, MediaMetadataCompat> {
        val list = LinkedHashMap<String, MediaMetadataCompat>()
        items.forEach {
            val streamInfo = hashMapOf("id" to it.id)
            val musicType = getMusicTypeFor(it)
            list["${streamInfo}|$musicType"] = createMediaMetaDataFromService(it, streamInfo)
        }
        return list
    }

    /**
     * If Api returns no URL, no feed is created and the latest-episodes holder keeps whatever it
     * had.
     */
    private fun startLatestPodcastFeed() {
        SdkUtils.logDebug(this, "getLatestPodcastEpisode()")
        Api.getPodcastsUserLatestFeedUrl()?.let {
            val feedRequest = FeedRequest("AAPodcastsFeed", it, headerBuilder = Api.getHeader())
            val httpFeedLoader = HttpFeedLoader(feedRequest)
            val feedSpec = FeedConfig(loader = httpFeedLoader)
            // The trailing block is the feed's request customisation hook.
            latestFeed = PodcastsFeed(feedSpec) {
                // no request customisation needed
            }
            // Runs on the main dispatcher because MutableLiveData.setValue must be called on the
            // main thread.
            CoroutineScope(Dispatchers.Main).launch {
                latestFeed?.let { feed ->
                    feed.startFeedAsync(this).let {
                        // consumeEach handles every result the feed emits. Each success replaces
                        // the list, and each failure, with or without an error, sets it to null,
                        // so a failed refresh clears the episodes shown before.
                        it?.q()?.consumeEach { feedResult ->
                            if (feedResult.success == true) {
                                SdkUtils.logFine(this, "Podcasts feed refreshed successfully")
                                this@AndroidAutoRepo.latestPodcasts.setValue(feedResult.data)
                            } else {
                                if (feedResult.error != null) {
                                    SdkUtils.logWarning(
                                        feedResult.error,
                                        feedResult.error,
                                        "Problem loading Podcasts feed"
                                    )
                                    this@AndroidAutoRepo.latestPodcasts.setValue(null)
                                } else {
                                    SdkUtils.logTrace(this, "Problem loading Podcasts feed")
                                    this@AndroidAutoRepo.latestPodcasts.setValue(null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startPelneFenFeed() {
        SdkUtils.logDebug(this, "startPelneFenFeed()")
        // With no feed URL, pelneFenPodcasts is never set and getPelneFenMediaItems returns
        // null.
        Api.getPelneFenFeedUrl()?.let {
            val feedRequest = FeedRequest("AAPelnefenFeed", it, headerBuilder = Api.getHeader())
            val httpFeedLoader = HttpFeedLoader(feedRequest)
            val feedSpec = FeedConfig(loader = httpFeedLoader)
            pelneFenFeed = PodcastsFeed(feedSpec) {
                // no request customisation needed
            }
            // Same flow as startLatestPodcastFeed, writing into pelneFenPodcasts instead.
            CoroutineScope(Dispatchers.Main).launch {
                pelneFenFeed?.let { feed ->
                    feed.startFeedAsync(this).let {
                        it?.q()?.consumeEach { feedResult ->
                            if (feedResult.success == true) {
                                SdkUtils.logFine(this, "Podcasts feed refreshed successfully")
                                this@AndroidAutoRepo.pelneFenPodcasts.setValue(feedResult.data)
                            } else {
                                if (feedResult.error != null) {
                                    SdkUtils.logWarning(
                                        feedResult.error,
                                        feedResult.error,
                                        "Problem loading Podcasts feed"
                                    )
                                    this@AndroidAutoRepo.pelneFenPodcasts.setValue(null)
                                } else {
                                    SdkUtils.logTrace(this, "Problem loading Podcasts feed")
                                    this@AndroidAutoRepo.pelneFenPodcasts.setValue(null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun getLatestPodcasts(): List<PodcastItem>? {
        return latestPodcasts.getValue()
    }

    fun getPelneFenPodcasts(): List<PodcastItem>? {
        return pelneFenPodcasts.getValue()
    }

    /**
     * Returns null until the latest feed has produced a successful result. Each call rebuilds
     * podcastById.
     */
    fun getLatestPodcastMediaItems(): List<MediaBrowserCompat.MediaItem>? {
        SdkUtils.logDebug(this, "getLatestPodcastMediaItems()")
        return getLatestPodcasts()?.let { createMediaMetaDataFromPodcasts(it, EPISODE_TYPE_LATEST) }
    }

    fun getPelneFenMediaItems(): List<MediaBrowserCompat.MediaItem>? {
        SdkUtils.logDebug(this, "getPelneFenMediaItems()")
        return getPelneFenPodcasts()?.let {
            createMediaMetaDataFromPodcasts(
                it,
                EPISODE_TYPE_LISTEN_BACK
            )
        }
    }

    /**
     * Uses the episodes of the series loaded most recently by startSeriesFeed.
     */
    fun getPodcastsMediaItems(): List<MediaBrowserCompat.MediaItem>? {
        return getPodcasts()?.let { createMediaMetaDataFromPodcasts(it, EPISODE_TYPE_PODCAST) }
    }

    /**
     * Also replaces currentStationMediaItem as a side effect.
     */
    fun getRadioStationMediaItems(): List<MediaBrowserCompat.MediaItem>? {
        SdkUtils.logDebug(this, "getCurrentStationMediaItem()")
        return getAllStations()?.let { createMediaMetaDataFromStationServices(it) }
    }

    fun getYourSeriesMediaItems(): List<MediaBrowserCompat.MediaItem>? {
        SdkUtils.logDebug(this, "getCurrentStationMediaItem()")
        return getLikedSeries()?.let { createMediaMetaDataFromSeries(it) }
    }

    fun getAllStations(): List<StreamItem>? {
        return StationRepo.stationStreams
    }

    fun getLikedSeries(): List<SeriesItem>? {
        return SeriesRepo.likedSeries
    }

    /** The current station, read as a property; the same as getCurrentStation(). */
    val currentStation: StreamItem?
        @JvmName("currentStationValue") get() = getCurrentStation()

    /**
     * The current station is whatever StreamRepo holds at index 0.
     */
    fun getCurrentStation(): StreamItem? {
        return StreamRepo.getStreamAt(0)
    }

    fun getStationFromId(id: String): StreamItem? {
        return StreamRepo.getStream(id)
    }

    fun getStationIdx(station: StreamItem): Int {
        return StreamRepo.getStationIdx(station)
    }

    /**
     * FLAG_BROWSABLE marks the item as a folder that can be opened, not played. Only the id, title
     * and icon are set.
     */
    fun generateBrowsableMediaItem(
        mediaId: String?,
        title: String?,
        imageURI: Uri?
    ): MediaBrowserCompat.MediaItem {
        return MediaBrowserCompat.MediaItem(
            MediaDescriptionCompat(
                mediaId,
                title,
                null,
                null,
                null,
                imageURI,
                null,
                null
            ), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        )
    }

    /**
     * Loads one series' episodes into podcastItems and calls callback with them after each
     * successful result. Failures set podcastItems to null without calling callback. toInt throws
     * on a non-numeric id, and an unknown series does nothing.
     */
    fun startSeriesFeed(seriesId: String?, callback: (List<PodcastItem>?) -> Unit) {
        SdkUtils.logDebug(this, "startSeriesFeed()")
        // Cancelling the previous job also stops its child launch below, so a slower earlier
        // series cannot overwrite a newer one.
        SeriesRepo.getSeries(seriesId?.toInt())?.let { series ->
            seriesFeedJob?.cancel()
            seriesFeedJob = CoroutineScope(Dispatchers.Main).launch {
                Api.getPodcastsBySeriesLatestFeedUrl(series)?.let {
                    val headerBuilder = CommunicorpHeader()
                    val feedRequest =
                        FeedRequest("AAPodcastsFeed", it, headerBuilder = headerBuilder.headerBuilder)
                    val httpFeedLoader = HttpFeedLoader(feedRequest)
                    val feedSpec = FeedConfig(loader = httpFeedLoader)
                    // Unlike the latest and PelneFen feeds, this one uses CommunicorpHeader's
                    // header builder and its onRequest hook.
                    val feed = PodcastsFeed(feedSpec, headerBuilder.onRequest)
                    launch {
                        feed.startFeedAsync(this).let {
                            // The !! throws if startFeedAsync returns null.
                            it!!.q()?.consumeEach { feedResult ->
                                if (feedResult.success == true) {
                                    SdkUtils.logFine(this, "Podcasts feed refreshed successfully")
                                    // The callback reads the value back from the holder, so it
                                    // gets the list that was just stored.
                                    podcastItems.setValue(feedResult.data)
                                    callback(podcastItems.getValue())
                                } else {
                                    if (feedResult.error != null) {
                                        SdkUtils.logWarning(
                                            feedResult.error,
                                            feedResult.error,
                                            "Problem loading Podcasts feed"
                                        )
                                        podcastItems.setValue(null)
                                    } else {
                                        SdkUtils.logTrace(this, "Problem loading Podcasts feed")
                                        this@AndroidAutoRepo.podcastItems.setValue(null)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing if no stream has that id; play is called with null.
     */
    fun switchStationTo(stationId: String) {
        getStationFromId(stationId)?.play(null);
    }

    fun isCurrentStation(stationId: String): Boolean {
        return StreamRepo.isCurrentStation(stationId);
    }

    /**
     * Checks PodcastRepo's list, not this object's podcastItems. It returns true for an empty list
     * or when the first item's showId equals id as an integer, so id "42" matches showId 42. It
     * returns false when there is no list or id is not numeric.
     */
    fun hasLoadedPodcasts(id: String): Boolean {
        return PodcastRepo.podcastItems.getValue()?.let {
            it.isEmpty()
                    || (it[0].showId != null && it[0].showId == id.toIntOrNull())
        } ?: false
    }

    /**
     * Compares each episode id's string form with episodeId, and does nothing when nothing
     * matches.
     */
    fun playEpisode(episodeId: String) {
        podcastItems.getValue()?.firstOrNull { "${it.id}" == episodeId }?.play(null)
    }

    fun playLatestEpisode(episodeId: String) {
        latestPodcasts.getValue()?.firstOrNull { "${it.id}" == episodeId }?.play(null)
    }

    fun playPelneFenEpisode(episodeId: String) {
        pelneFenPodcasts.getValue()?.firstOrNull { "${it.id}" == episodeId }?.play(null)
    }

    fun startSearch(query: String, autoLibService: BellaVexAndroidAutoService) {
        // Only the scoring uses the lowercased query; handleSearchResults receives the query as
        // typed.
        val lowerString = query.lowercase(Locale.getDefault())
        val searchResults = searchForStream(lowerString)
        val resultItems = ArrayList<StreamItem>()
        if (searchResults.isNotEmpty()) {
            for (result in searchResults) {
                resultItems.add(result.second)
            }
        }
        // Replaced even when nothing matched, so an empty search clears the earlier results.
        currentStations = resultItems
        autoLibService.handleSearchResults(query, resultItems)
    }
}
