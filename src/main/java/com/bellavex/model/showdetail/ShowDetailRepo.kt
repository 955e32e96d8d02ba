/*
 * Loads three feeds for one show (podcasts, series and pelneFen) and publishes their items through
 * shared LiveData. init empties the current lists and rebuilds each feed from an Api URL; a feed
 * stays null when its URL is missing. It then starts a main-thread coroutine that loads the feeds
 * together and waits on the loader's result channel. The three LiveData values are replaced only
 * after every result is present and all of them succeeded. If any feed fails, the lists stay as
 * cleared.
 */
package com.bellavex.model.showdetail

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.BaseItem
import com.bellavex.model.api.Api
import com.bellavex.model.podcasts.PodcastsFeed
import com.bellavex.model.series.SeriesFeed
import com.bellavex.model.shows.ShowItem
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch
import logging.logDebug
import logging.logFine
import logging.logTrace

object ShowDetailRepo {
    /**
     * Created without an initial value, so each value stays null until the first successful load
     * assigns a list.
     */
    var podcasts = MutableLiveData<MutableList<BaseItem>>()
    var series = MutableLiveData<MutableList<BaseItem>>()
    var pelneFen = MutableLiveData<MutableList<BaseItem>>()

    var podcastsFeed: PodcastsFeed? = null
    var seriesFeed: SeriesFeed? = null
    var pelneFenFeed: PodcastsFeed? = null

    fun init(showItem: ShowItem) {
        // On the first call these values are null and nothing happens. Later calls empty the
        // published list in place, which does not notify observers.
        podcasts.value?.clear()

        series.value?.clear()

        pelneFen.value?.clear()

        // The builders must run before the coroutine, because the coroutine reads the three feed
        // fields when it builds aimFeeds. A field left null is passed in the list as null.
        getPodcasts(showItem)
        getSeries(showItem)
        getPelneFen(showItem)

        // The coroutine runs on the Main dispatcher because setting a LiveData value directly must
        // happen on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val aimFeeds: ArrayList<Feed<*>?> = arrayListOf(podcastsFeed, seriesFeed, pelneFenFeed)
            val loader = com.renvolia.framework.feed.loadFeeds(this, aimFeeds)
            loader.resultChannel.openSubscription().consume {
                // Messages that arrive before every feed has reported are skipped. The lists are
                // built only when allResultsPresent is true.
                for (i in this) {
                    if (loader.allResultsPresent()) {
                        logDebug(loader, "Feeds finished loading")
                        when {
                            !loader.allResultsSucceeded() -> {
                                // not all feeds were able to load
                                logTrace(
                                    loader,
                                    "Not all feeds were able to load",
                                )
                            }

                            else -> {
                                // feeds loaded successfully
                                logDebug(loader, "All feeds loaded successfully")
                                // A new list is assigned instead of refilling the old one, so
                                // observers receive a value change. A null feed or null list
                                // produces an empty list.
                                val podcastList = mutableListOf<BaseItem>()
                                podcastsFeed?.podcastList?.let {
                                    podcastList.addAll(it)
                                }
                                podcasts.value = podcastList

                                val seriesList = mutableListOf<BaseItem>()
                                seriesFeed?.seriesList?.let {
                                    seriesList.addAll(it)
                                }
                                series.value = seriesList

                                val pelneFenList = mutableListOf<BaseItem>()
                                pelneFenFeed?.podcastList?.let {
                                    pelneFenList.addAll(it)
                                }
                                pelneFen.value = pelneFenList
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This follows the same pattern as getPodcasts, but takes its URL from
     * getPelneFenByShowFeedUrl.
     */
    private fun getPelneFen(showItem: ShowItem) {
        // Without a URL, the feed field is cleared and no feed is built.
        pelneFenFeed = null
        val url = Api.getPelneFenByShowFeedUrl(showItem)
            ?: return

        logFine(this, "url: $url")

        val headerBuilder = Api.getHeader()

        // This feed reuses the PodcastsFeed type and feed name, which is why init reads its
        // podcastList. The trailing lambda is empty.
        pelneFenFeed = PodcastsFeed(
            FeedConfig(
                loader = HttpFeedLoader(
                    request = FeedRequest(
                        feedName = "PodcastsFeed",
                        url = url,
                        headerBuilder = headerBuilder
                    )
                )
            ),
            {
            }
        )
    }

    private fun getPodcasts(showItem: ShowItem) {
        // Clearing the field first means a show without a URL can't keep the previous show's feed.
        podcastsFeed = null
        val url = Api.getPodcastsByShowFeedUrl(showItem)
            ?: return

        logFine(this, "url: $url")

        val headerBuilder = Api.getHeader()

        podcastsFeed = PodcastsFeed(
            FeedConfig(
                loader = HttpFeedLoader(
                    request = FeedRequest(
                        feedName = "PodcastsFeed",
                        url = url,
                        headerBuilder = headerBuilder
                    )
                )
            ),
            {
            }
        )
    }

    private fun getSeries(showItem: ShowItem) {
        seriesFeed = null
        // Unlike the other two feeds, this URL comes from the publisher-based Api call.
        val url = Api.getSeriesByPublisherFeedUrl(showItem)
            ?: return

        logFine(this, "url: $url")

        val headerBuilder = Api.getHeader()

        // The series items are exposed as seriesList, which init copies into the series LiveData.
        seriesFeed = SeriesFeed(
            FeedConfig(
                loader = HttpFeedLoader(
                    request = FeedRequest(
                        feedName = "SeriesFeed",
                        url = url,
                        headerBuilder = headerBuilder
                    )
                )
            ),
            {
            }
        )
    }
}
