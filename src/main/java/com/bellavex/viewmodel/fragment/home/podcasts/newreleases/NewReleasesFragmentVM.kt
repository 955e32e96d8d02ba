/*
 * Builds a feed from the latest-releases URL, subscribes to it on a main-thread coroutine scope
 * and copies each successful result into podcastItems for the view to observe. One FilterSortInfo
 * instance lives as long as the model: it is given to every feed built in loadFeed and handed to
 * the view when a title action is clicked. Adapter callbacks for podcasts, titles, buttons and
 * navigation are forwarded to NewReleasesView; the other callbacks have empty bodies. loadFeed
 * must run before any callback that reads podcastsFeed, and onCleared cancels the scope so the
 * subscription ends.
 */
package com.bellavex.viewmodel.fragment.home.podcasts.newreleases

import android.content.Intent

import androidx.lifecycle.MutableLiveData as u

import viewmodel.BaseViewModel

import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.events.EventItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.podcasts.PodcastsFeed
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.view.adapter.feed.FeedItemListener

import coroutines.launchSafe

import app.download.DownloadRequest

import feedcore.FeedConfig

import io.FeedRequest
import io.HttpFeedLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.consumeEach

import logging.logDebug
import logging.logFine
import logging.logTrace
import logging.logWarning

class NewReleasesFragmentVM : BaseViewModel<NewReleasesFragmentVM.NewReleasesView>(),
    FeedItemListener {
    /**
     * Every call into this view goes through view?., so a callback that arrives while no view is
     * set is dropped.
     */
    interface NewReleasesView : BaseView<NewReleasesFragmentVM> {
        fun onPodcastSelected(podcastItem: PodcastItem, podcastItems: List<PodcastItem>?)
        fun onPodcastClick(podcastItem: PodcastItem)
        fun onTitleFiltered(titleItem: TitleItem?, filterSortInfo: FilterSortInfo)
        fun onFeedAction(downloadRequest: DownloadRequest)
        fun onViewModelChanged(vm: androidx.lifecycle.ViewModel)
        fun onButtonClick(buttonItem: ButtonItem?)
    }

    /**
     * Set only inside loadFeed when a URL is available; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var podcastsFeed: PodcastsFeed
    /**
     * Written with setValue from a coroutine on Dispatchers.Main, which LiveData requires, since
     * setValue must run on the main thread.
     */
    val podcastItems = u<List<PodcastItem>>()
    val filterSortInfo = FilterSortInfo()
    /**
     * Null until the first successful loadFeed and again after onCleared; replaced on each load.
     */
    private var feedScope: CoroutineScope? = null

    fun loadFeed() {
        // When the API returns no URL, nothing happens: no feed is built, no subscription starts
        // and the view is not attached.
        Api.getPodcastsLatestFeedUrl()?.let { url ->
            logDebug("url: $url")
            // headerBuilder and onRequest come from this CommunicorpHeader instance, so the
            // request and the feed share one header setup.
            CommunicorpHeader().apply {
                podcastsFeed = com.bellavex.model.podcasts.PodcastsFeed(
                    feedConfig = FeedConfig(
                        loader = HttpFeedLoader(
                            FeedRequest(
                                feedName = "NewReleasesFeed",
                                url = url,
                                headerBuilder = headerBuilder
                            )
                        )
                    ),
                    onRequest = onRequest
                )
            }
            podcastsFeed.setFilterSortInfo(filterSortInfo)
            // Cancelling the previous scope ends the old subscription, so a second loadFeed does
            // not leave two consumers writing podcastItems.
            feedScope?.cancel()
            feedScope = CoroutineScope(Dispatchers.Main)
            feedScope?.launchSafe {
                podcastsFeed.openSubscription().consumeEach {
                    // A null success counts as a failure, the same as false.
                    if (it.success == true) {
                        logFine("Podcasts feed refreshed successfully")
                        podcastItems.setValue(it.data)
                    } else {
                        // Logs a warning with the error when one is present; otherwise it logs
                        // only at trace level.
                        it.error?.let {
                            it.logWarning(it, "Problem loading Podcasts feed")
                        } ?: logTrace("Problem loading Podcasts feed")
                    }
                }
            }
            // The subscription is launched before this request, and the page's items reach
            // podcastItems through that subscription.
            podcastsFeed.loadFirstPage(url)
            view?.attachViewModel(this)
        }
    }

    override fun onPodcastPlayClicked(podcastItem: PodcastItem) {
    }

    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {
        // Passes the selected item together with the feed's whole current item list; it needs
        // podcastsFeed to have been set by loadFeed.
        view?.onPodcastSelected(podcastItem, podcastsFeed.items as List<PodcastItem>)
    }

    override fun onPodcastClicked(podcastItem: PodcastItem) {
        view?.onPodcastClick(podcastItem)
    }

    override fun onSeriesClicked(seriesItem: SeriesItem) {
    }

    override fun openSeries(seriesItem: SeriesItem) {
    }

    override fun onShowClicked(showItem: ShowItem) {
    }

    override fun onPublisherClicked(publisherItem: PublisherItem) {
    }

    override fun onMoodClicked(moodItem: MoodItem) {
    }

    override fun onCategoryClicked(categoryItem: CategoryItem) {
    }

    override fun onEventClicked(eventItem: EventItem) {
    }

    override fun launchIntent(intent: Intent) {
    }

    override fun onTitleActionClicked(titleItem: TitleItem) {
        // Hands the view the same FilterSortInfo instance that loadFeed passed to the feed.
        view?.onTitleFiltered(titleItem, filterSortInfo)
    }

    override fun onTitleMoreClicked(titleItem: TitleItem) {
    }

    override fun onTitleClicked(titleItem: TitleItem) {
    }

    override fun onLiveClicked(liveItem: LiveItem) {
    }

    override fun onArticleOpened(articleItem: ArticleItem) {
    }

    override fun onArticleShared(articleItem: ArticleItem) {
    }

    override fun onButtonClicked(buttonItem: ButtonItem) {
        view?.onButtonClick(buttonItem)
    }

    override fun onNavigationItemClicked(f: DownloadRequest) {
        // The DownloadRequest is passed on unchanged.
        view?.onFeedAction(f)
    }

    override fun onCleared() {
        logDebug("onCleared()")
        // Ends the feed subscription before the base class clears; setting the field to null means
        // a later cancel has nothing to act on.
        feedScope?.cancel()
        feedScope = null
        super.onCleared()
    }

    override fun goBack() {
    }
}
