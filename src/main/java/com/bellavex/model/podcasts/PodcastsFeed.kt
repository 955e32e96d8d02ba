/*
 * Keeps a paged, growing list of podcast items backed by a JSON feed, and exposes filtered and
 * date-matched views of it. loadFirstPage and loadNextPage point the shared loader request at a
 * URL and restart the feed on the main dispatcher. The parsed result then comes back through
 * onParseData, which stores the response and merges its data into podcastList. A request whose URL
 * equals nextUrl appends to the list, and any other request replaces it. hasNextPage and
 * loadNextPage both read the links kept in podcastsResponse, so they only work after a page has
 * been parsed.
 */
package com.bellavex.model.podcasts

import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import app.helpers.TransitionEvent as ParserHelpers
import logging.logDebug
import com.bellavex.model.PostProcessingEnabler
import com.google.gson.GsonBuilder
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.feed.Feed
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class PodcastsFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<List<PodcastItem>>(feedConfig, onRequest) {

    /**
     * Remembers the last next-page URL so onParseData can tell an append from a fresh load.
     */
    private var nextUrl: String? = null
    var podcastsResponse: PodcastsResponse? = null
    var filterSortInfo = FilterSortInfo()
    val podcastList = mutableListOf<PodcastItem>()

    val items get() = podcastList
    fun clearItems() {
        podcastList.clear()
    }

    /**
     * Only one filter applies at a time, in a fixed priority: played beats downloaded, which beats
     * not downloaded. With no filter set, this returns podcastList itself rather than a copy.
     */
    fun getFilteredItems(): List<PodcastItem> {
        return when {
            filterSortInfo.filterPlayed -> podcastList.filter { it.isPlayed() }
            filterSortInfo.filterDownloaded -> podcastList.filter { it.getDownloadFileUri() != null }
            filterSortInfo.filterNotDownloaded -> podcastList.filter { it.getDownloadFileUri() == null }
            else -> podcastList
        }
    }

    /**
     * Matches by substring, so a partial date string selects every item whose publishedAt contains
     * it. Items with a null publishedAt never match.
     */
    fun getItemsByDate(date: String): List<PodcastItem> = podcastList.filter { it.publishedAt?.contains(date) == true }

    fun hasNextPage(): Boolean {
        val nextLink: String? = podcastsResponse?.links?.next
        // An empty list reports no next page even when the response has a next link.
        return nextLink != null && podcastList.isNotEmpty()
    }

    fun loadFirstPage(url: String?) {
        logDebug(this, "loadFirstPage($url)")
        // A null URL does nothing.
        url?.let {
            feedConfig.loader.getRequest().url = it
            CoroutineScope(Dispatchers.Main).launch {
                logDebug(this, "Start PodcastFeed")
                // Stops any running load before starting this one on the same feed.
                stopFeed()
                startFeedAsync(this).consumeEach { result ->
                    if (result.success == true) logDebug(this, "PodcastFeed [${result.success}]")
                }
            }
        }
    }

    fun loadNextPage() {
        podcastsResponse?.links?.next?.let { url ->
            logDebug(url, "loadNextPage($url)")
            nextUrl = url
            feedConfig.loader.getRequest().url = url
            logDebug(url, feedConfig.loader.getRequest().getFullUrl().toString())
            CoroutineScope(Dispatchers.Main).launch {
                logDebug(this, "Start PodcastFeed")
                stopFeed()
                startFeedAsync(this).consumeEach { result ->
                    if (result.success == true) logDebug(this, "PodcastFeed [${result.success}]")
                }
            }
        }
    }

    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<PodcastItem>>): FeedResult<List<PodcastItem>> {
        // Throws if the provider gave no input stream.
        val fileReader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(PostProcessingEnabler())
        podcastsResponse = ParserHelpers.readJson(gsonBuilder, intArrayOf(128), fileReader, PodcastsResponse::class.java) as PodcastsResponse?
        var newStart = podcastList.size
        podcastsResponse?.data?.let {
            // Only a next-page request appends to the items already loaded
            if (feedConfig.loader.getRequest().url != nextUrl) {
                podcastList.clear()
            }
            // For example, 20 loaded items plus a 10-item next page gives newStart 20. A fresh
            // load clears first, which gives 0.
            newStart = podcastList.size
            podcastList.addAll(it)
            // Download URIs are reapplied to every item, not only to the new page.
            podcastList.forEach { item ->
                DownloadManager.applyDownloadUris(item)
            }
        }
        if (filterSortInfo.sortOldNew)
            // Reverses the newly loaded page of podcastList in place, so items and getFilteredItems also see this order.
            podcastList.subList(newStart, podcastList.size).reverse()
        handlerResult.data = when {
            filterSortInfo.filterPlayed -> podcastList.filter { it.isPlayed() }
            filterSortInfo.filterDownloaded -> podcastList.filter { it.getDownloadFileUri() != null }
            filterSortInfo.filterNotDownloaded -> podcastList.filter { it.getDownloadFileUri() == null }
            else -> podcastList
        }
        // Publishes the filtered view, so handlers see the current filter and sort settings.
        handlerResult.data = getFilteredItems()
        return handlerResult
    }
}
