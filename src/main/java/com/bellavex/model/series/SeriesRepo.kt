/*
 * Keeps the series feed and a LiveData list of series items, each with its own selected flag. init
 * builds an HTTP request from the API's series URL and creates a SeriesFeed that tries the network
 * before the disk. It then reads the feed's subscription on the main thread. Each successful
 * refresh publishes the new list and selects the current user's followed series again. The lookups
 * filter either feed.seriesList or the LiveData value, and until init has made a feed the
 * feed-based ones return null.
 */
package com.bellavex.model.series

import androidx.lifecycle.MutableLiveData as u

import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.user.ShuffleUser
import com.renvolia.framework.base.feed.LoadingStrategy

import feedcore.FeedConfig

import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders

import logging.logFine
import logging.logTrace
import logging.logWarning

import session.AppSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

object SeriesRepo : CommunicorpHeader() {

    /**
     * Stays null when the series URL is missing or empty.
     */
    private var feed: SeriesFeed? = null

    // =============================================================================================
    // feed data

    private var seriesItems: u<List<SeriesItem>?> = u()


    // =============================================================================================
    // general

    fun init() {
        logFine("init()")

        // create & fetch the series content feed
        Api.getSeriesFeedUrl()?.let { seriesFeedUrl ->
            if (seriesFeedUrl.isEmpty()) return@let

            logFine("url: $seriesFeedUrl")

            // This same headers object is handed to the request below.
            headerBuilder = RequestHeaders(contentType = "application/json")

            val feedId = "SeriesFeed"

            val request = FeedRequest(
                feedName = feedId,
                url = seriesFeedUrl,
                headerBuilder = headerBuilder
            )

            feed = SeriesFeed(
                config = FeedConfig(
                    refreshInterval = 1000L * 60 * 5, // 5 minutes in MS
                    loadingStrategy = LoadingStrategy.NETWORK_FALLBACK_TO_DISK,
                    loader = HttpFeedLoader(request)
                ),
                onRequest = onRequest
            )

            // Main is used because LiveData.setValue must run on the main thread; the loop ends
            // only when the subscription channel closes or throws.
            CoroutineScope(Dispatchers.Main).launch {
                feed?.openSubscription()?.consumeEach { d ->
                    if (d.success == true) {
                        logFine("Series feed refreshed successfully")
                        seriesItems.setValue(d.data)
                        // a refresh builds new items: the user's followed series are selected again
                        updateSelected(AppSession.getInstance().currentUser() as? ShuffleUser)
                    } else d.error?.run {
                        // The trace line is logged only when no error object came with the failed
                        // result.
                        logWarning(this, "Problem loading series feed")
                    } ?: logTrace("Problem loading series feed")
                }
            }
        }
    }

    /**
     * Only stops the feed; the items and their selected flags stay as they are.
     */
    fun clearDown() {
        stopSeriesFeed()
    }

    fun stopSeriesFeed() {
        feed?.stopFeed()
    }

    fun deselectAll() {
        seriesItems.getValue()?.forEach { item ->
            item.selected.setValue(false)
        }
        // Setting categoryItems to its own value makes LiveData notify its observers again, so
        // category views update after the deselect.
        CategoryRepo.categoryItems.setValue(CategoryRepo.categoryItems.getValue())
    }

    // =============================================================================================
    // getters & setters

    fun getFeed(): SeriesFeed? = feed

    fun getSeriesItems(): u<List<SeriesItem>?> = seriesItems

    fun setSeriesItems(seriesItems: u<List<SeriesItem>?>) {
        // Replaces the LiveData instance itself, so observers of the old instance get no later
        // refreshes.
        SeriesRepo.seriesItems = seriesItems
    }

    fun getLikedSeries(): ArrayList<SeriesItem> {
        val likedSeries = arrayListOf<SeriesItem>()
        // Reads the LiveData list, not feed.seriesList, and a null selected counts as not liked.
        seriesItems.getValue()?.forEach { tag ->
            if (tag.selected.getValue() == true) likedSeries.add(tag)
        }
        return likedSeries
    }

    fun getSeries(id: Int?): SeriesItem? = feed?.getSeries(id)

    fun hasSeries(id: Int?): Boolean {
        // False either when no feed exists or when the feed finds no series with this id.
        return feed != null && feed!!.getSeries(id) != null
    }

    fun getSeries(): ArrayList<SeriesItem>? {
        return feed?.seriesList
    }

    fun getSeries(category: CategoryItem?): ArrayList<SeriesItem>? {
        return feed?.seriesList?.let { series ->
            arrayListOf<SeriesItem>().apply {
                series.forEach { item ->
                    val result = item.categoryIds.contains(category?.id)
                    if (result) add(item)
                }
            }
        }
    }

    /**
     * Unlike getSeries(category), this reads the LiveData list and returns an empty list rather
     * than null when there is nothing to read.
     */
    fun getPodcastCategory(id: Int?): ArrayList<SeriesItem> {
        val podcastItems = arrayListOf<SeriesItem>()
        seriesItems.getValue()?.forEach { item ->
            if (item.categoryIds.contains(id)) podcastItems.add(item)
        }
        return podcastItems
    }

    fun getSeries(publisher: PublisherItem?): ArrayList<SeriesItem>? {
        return feed?.seriesList?.let { series ->
            arrayListOf<SeriesItem>().apply {
                series.forEach { item ->
                    val result = item.publisherId == publisher?.id ?: false
                    if (result) add(item)
                }
            }
        }
    }

    fun getSeries(showItem: ShowItem?): ArrayList<SeriesItem>? {
        return feed?.seriesList?.let { series ->
            arrayListOf<SeriesItem>().apply {
                series.forEach { item ->
                    val result = item.showId == showItem?.id ?: false
                    if (result) add(item)
                }
            }
        }
    }

    fun getSeriesSelected(): ArrayList<SeriesItem>? {
        return feed?.seriesList?.let { series ->
            arrayListOf<SeriesItem>().apply {
                series.forEach { item ->
                    val result = item.selected.getValue() ?: false
                    if (result) add(item)
                }
            }
        }
    }

    fun updateSelected(user: ShuffleUser?) {
        // Deselecting first clears series the user no longer follows, and a null user leaves
        // everything deselected. For example, with followed ids 3 and 7 and items 3, 5 and 7,
        // items 3 and 7 end up selected and 5 does not.
        deselectAll()
        user?.favourites?.seriesIds?.forEach { id ->
            seriesItems.getValue()?.forEach { item ->
                if (item.id == id.id) item.selected.setValue(true)
            }
        }
        // Sets the same list again so that observers of the series items redraw with the new
        // flags.
        seriesItems.setValue(seriesItems.getValue())
    }

}
