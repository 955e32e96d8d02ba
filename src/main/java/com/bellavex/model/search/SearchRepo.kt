/*
 * Singleton that drives the search screen: it holds the observable list of display items, builds a
 * default browse list when no search is active, runs searches through a SearchFeed and keeps a
 * persisted history of recent results. init must run first, because it creates the feed used by
 * executeSearch and podcasts, loads the history from the cache directory and publishes the default
 * list. The expand flags change how the default list is built, and every method that alters them
 * republishes it through searchItems. Recent results are stored with Java serialization, so they
 * survive restarts.
 */
package com.bellavex.model.search

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.App as AppInstance
import com.bellavex.model.BaseItem
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.api.Api
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodListItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.podcasts.PodcastListItem
import com.bellavex.model.publishers.PublisherListItem
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesListItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.shows.ShowListItem
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import feedcore.FeedConfig
import ie.communicorp.bellavex.R
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.logDebug
import logging.logFine

/**
 * headerBuilder and onRequest, used in init, come from the parent class.
 */
object SearchRepo : CommunicorpHeader() {
    /**
     * lateinit: reading podcasts or calling executeSearch before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feed: SearchFeed
    var searchItems = u<List<BaseItem>>()
    /**
     * Ordered oldest first, because addRecentResult appends, so the newest entry is last.
     * readRecentResults replaces the whole list when the history file loads.
     */
    var recentSearchItems: ArrayList<BaseItem> = arrayListOf()
    /**
     * While false, the matching section of the default list ends with a see-more button.
     * clearSearch resets all three flags to false.
     */
    var expandPodcasts: Boolean = false
    var expandPublishers: Boolean = false
    var expandMood: Boolean = false

    fun init() {
        logFine(this, "init()")
        headerBuilder = RequestHeaders(
            acceptHeader = "application/json"
        )
        // The URL is left empty here; executeSearch sets the real URL on the loader's request
        // before each run.
        val feedRequest: FeedRequest =
            FeedRequest(
                "SearchFeed",
                "",
                headerBuilder = headerBuilder
            )
        feed = SearchFeed(
            FeedConfig(
                loader = HttpFeedLoader(feedRequest)
            ), onRequest = onRequest
        )

        // update search list
        readRecentResults()
        // The history must be loaded before the default list is built, because the list's first
        // section is made from recentSearchItems.
        searchItems.setValue(createDefaultList())
    }

    /**
     * Sections appear in this order: recent results, podcasts, publishers, then music. Music is
     * left out for one specific appId. A null session gives a null appId, so music is included.
     */
    private fun createDefaultList(): List<BaseItem> {
        val baseItemList: MutableList<BaseItem> = mutableListOf()

        // recent results
        baseItemList.addAll(createRecentResultsList())

        // podcasts
        baseItemList.addAll(createPodcastsList())

        // publishers
        baseItemList.addAll(createPublisherList())

        if (AppInstance.session?.appId != "digicel") {
            // music
            baseItemList.addAll(createMusicList())
        }

        // items
        return baseItemList
    }

    /**
     * The Recent Results title is always added, even when the history is empty. Podcasts and
     * articles become separate rows, while series and shows are grouped into one list item each.
     * History items of other types are not shown. For example, the history [podcast A, series S,
     * podcast B] gives the title, A, B, then a SeriesListItem holding S.
     */
    private fun createRecentResultsList(): List<BaseItem> {
        val baseItemList: MutableList<BaseItem> = mutableListOf()
        logDebug(this, "createRecentResultsList()")
        // Unlike the other section titles, this one is a literal rather than a string resource.
        val title: String = "Recent Results"
        baseItemList.add(TitleItem(title))

        // podcast
        val podcastItems: List<PodcastItem> = recentSearchItems.filterIsInstance<PodcastItem>() as List<PodcastItem>
        if (podcastItems.isNotEmpty()) baseItemList.addAll(podcastItems)

        // series
        val seriesItems: List<SeriesItem> = recentSearchItems.filterIsInstance<SeriesItem>() as List<SeriesItem>
        if (seriesItems.isNotEmpty()) {
            val seriesListItem = SeriesListItem()
            seriesListItem.list.addAll(seriesItems)
            baseItemList.add(seriesListItem)
        }

        // shows
        val showItems: List<ShowItem> = recentSearchItems.filterIsInstance<ShowItem>() as List<ShowItem>
        if (showItems.isNotEmpty()) {
            val showListItem = ShowListItem()
            showListItem.list.addAll(showItems)
            baseItemList.add(showListItem)
        }

        // articles
        val articleItems: List<ArticleItem> = recentSearchItems.filterIsInstance<ArticleItem>() as List<ArticleItem>
        if (articleItems.isNotEmpty()) baseItemList.addAll(articleItems)


        // items
        return baseItemList
    }

    private fun createPodcastsList(): List<BaseItem> {
        val baseItemList: MutableList<BaseItem> = mutableListOf()

        // title
        val title: String = AppInstance.session?.context?.resources?.getString(R.string.show_tab_podcasts) ?: ""
        baseItemList.add(TitleItem(title))

        // items
        baseItemList.add(PodcastListItem())

        if (!expandPodcasts) {
            // see more
            val seeMore: String? = AppInstance.session?.context?.resources?.getString(R.string.search_more)
            baseItemList.add(ButtonItem(seeMore, 5))
        }

        // items
        return baseItemList
    }

    private fun createPublisherList(): List<BaseItem> {
        val baseItemList: MutableList<BaseItem> = mutableListOf()

        // title
        val title: String = AppInstance.session?.context?.resources?.getString(R.string.podcasts_title_publishers) ?: ""
        baseItemList.add(TitleItem(title))

        // items
        baseItemList.add(PublisherListItem())

        if (!expandPublishers) {
            // see more
            val seeMore: String? = AppInstance.session?.context?.resources?.getString(R.string.search_more)
            baseItemList.add(ButtonItem(seeMore, 3))
        }

        // items
        return baseItemList
    }

    private fun createMusicList(): List<BaseItem> {
        val baseItemList: MutableList<BaseItem> = mutableListOf()

        // title
        val title: String = AppInstance.session?.context?.resources?.getString(R.string.liked_title_stream) ?: ""
        baseItemList.add(TitleItem(title))

        // items
        baseItemList.add(MoodListItem())

        if (!expandMood) {
            // see more
            val seeMore: String? = AppInstance.session?.context?.resources?.getString(R.string.search_more)
            baseItemList.add(ButtonItem(seeMore, 4))
        }

        // items
        return baseItemList
    }

    /// RECENT RESULT HISTORY FUNCTIONS
    private fun getRecentResultsFilePath(): String =
        "${AppInstance.session?.context?.cacheDir}/recent_search_results.bin"

    /**
     * Any failure is caught and leaves recentSearchItems unchanged, including a missing file on
     * first launch or data that no longer deserializes. A file written while the history was empty
     * holds no object, so reading it fails the same way.
     */
    private fun readRecentResults() {
        logDebug(this, "readRecentResults()")
        try {
            FileInputStream(getRecentResultsFilePath()).use { fis ->
                val ois = ObjectInputStream(fis)
                recentSearchItems = ois.readObject() as ArrayList<BaseItem>
                ois.close()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Overwrites the file on each call; when the history is empty, only the stream header is
     * written. Errors are ignored, and the in-memory history stays as it is.
     */
    private fun writeRecentResults() {
        logDebug(this, "writeRecentResults()")
        try {
            val fos = FileOutputStream(getRecentResultsFilePath())
            val oos = ObjectOutputStream(fos)
            if (recentSearchItems.isNotEmpty()) {
                oos.writeObject(recentSearchItems)
            }
            oos.close()
        } catch (e: Exception) {
        }
    }

    /**
     * An item that equals an existing entry moves to the end instead of being duplicated, so each
     * entry appears once and the latest is last. For example, [A, B] plus A becomes [B, A]. The
     * file is saved after every call, but searchItems is not republished here.
     */
    fun addRecentResult(recentResult: BaseItem) {
        logDebug(this, "addRecentResult($recentResult)")
        if (recentSearchItems.contains(recentResult)) {
            logDebug(this, "Remove existing...")
            recentSearchItems.remove(recentResult)
        }
        logDebug(this, "Add...")
        recentSearchItems.add(recentResult)
        writeRecentResults()
    }


    /// SEARCH FUNCTIONS
    fun executeSearch(searchTerm: String?) {
        logDebug(this, "executeSearch($searchTerm)")
        // A null term does nothing. An empty term skips the request but still sends the analytics
        // event below.
        searchTerm?.let {
            if (it.isNotEmpty()) {
                // No request is made when Api returns no URL for the term.
                Api.getSearchFeedUrl(it)?.let { searchUrlString ->
                    feed.feedConfig.loader.getRequest().setUrl(searchUrlString)
                    // Launched on the main dispatcher, so searchItems.setValue runs on the main
                    // thread, as LiveData requires.
                    CoroutineScope(Dispatchers.Main).launch {
                        logDebug(this, "Start SearchFeed")
                        // Stops any search still running before the feed restarts with the new
                        // URL.
                        feed.stopFeed()
                        feed.startFeedAsync(this).q().let { channel ->
                            try {
                                for (feedResult in channel) {
                                    // Failed results are ignored, so the previous list stays
                                    // visible. A successful result with null data falls back to
                                    // the default list.
                                    if (feedResult.success == true) {
                                        logDebug(this, "SearchFeed [${feedResult.success}]")
                                        feedResult.data?.let { baseItems ->
                                            searchItems.setValue(baseItems)
                                        } ?: searchItems.setValue(createDefaultList())
                                    }
                                }
                            } finally {
                                // Cancelled in finally, so the channel is released even when the
                                // loop ends with an exception or the coroutine is cancelled.
                                channel.cancel()
                            }
                        }
                    }
                }
            }

            // analytics

            val event: AIMAnalyticEvent = Analytics.createEvent(BellaVexAnalytics.Event.SEARCH_REQUEST, null)
            // The event records playback state, the current on-air show name and the raw search
            // term.
            event.putPlaceHolder(BellaVexAnalytics.PlaceHolder.AUDIO_PLAYING, BellaVexAnalytics.isPlaying())
            event.putPlaceHolder(BellaVexAnalytics.PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.getOnairShowName())
            event.putPlaceHolder(BellaVexAnalytics.PlaceHolder.SEARCH_STRING, it)

            Analytics.sendEvent(event)
        }
    }

    /**
     * The full podcast list from the last successful search, which can be longer than the three
     * episodes shown in the results.
     */
    val podcasts: List<PodcastItem>
        get() = feed.podcasts

    /**
     * Resets all expansions and republishes the default list. It does not stop the feed, so
     * results from a running search can still replace this list.
     */
    fun clearSearch() {
        logDebug(this, "clearSearch()")
        expandPodcasts = false
        expandPublishers = false
        expandMood = false
        searchItems.setValue(createDefaultList())
    }

    /**
     * Each expand method sets one flag and rebuilds the whole default list, which drops that
     * section's see-more button. The other sections keep their state.
     */
    fun expandPodcasts() {
        expandPodcasts = true
        searchItems.setValue(createDefaultList())
    }

    fun expandPublishers() {
        expandPublishers = true
        searchItems.setValue(createDefaultList())
    }

    fun expandMood() {
        expandMood = true
        searchItems.setValue(createDefaultList())
    }
}
