/*
 * Loads a podcasts feed over HTTP, republishes each successful result as the podcasts LiveData,
 * and relays feed item taps to the navigator. loadFeed builds the request and the feed, starts one
 * main-thread coroutine that consumes the feed's subscription, then asks for the first page. A
 * later call cancels the previous collector before starting a new one. Several listener callbacks
 * forward to the matching navigator method, and the rest have empty bodies. onCleared cancels the
 * collector so it stops updating LiveData.
 */
package com.bellavex.viewmodel.fragment.home.radio.pelnefen

import android.content.Intent

import androidx.lifecycle.MutableLiveData as u

import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.events.EventItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.podcasts.PodcastsFeed
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.view.adapter.feed.FeedItemListener

import app.download.DownloadRequest
import logging.DebugManager as SdkUtils

import feedcore.FeedConfig

import io.FeedRequest
import io.HttpFeedLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

import viewmodel.BaseViewModel

class PelneFenFragmentVM :
    BaseViewModel<PelneFenFragmentVM.PelneFenNavigator>(), FeedItemListener {

    /**
     * Assigned only in loadFeed. onPodcastDownloadClicked reads it, so loadFeed must have built
     * the feed first, or the lateinit read throws.
     */
    lateinit var podcastsFeed: PodcastsFeed
    val podcasts = u<List<@JvmSuppressWildcards PodcastItem>>()
    /**
     * The one collector coroutine, kept so that a reload or onCleared can cancel it.
     */
    private var feedJob: Job? = null

    interface PelneFenNavigator : BaseViewModel.BaseView<PelneFenFragmentVM> {
        fun onFeedAction(request: DownloadRequest)
        fun onPodcastClick(podcastItem: PodcastItem)
        fun onPodcastSelected(podcastItem: PodcastItem, podcasts: List<PodcastItem>?)
        fun onTitleClick(item: TitleItem)
        fun onButtonClick(item: ButtonItem)
        fun onTitleAction(item: TitleItem)
    }

    override fun onArticleOpened(item: ArticleItem) {

    }

    override fun onArticleShared(item: ArticleItem) {
    }

    fun loadFeed() {
        // Without a feed URL the method returns early: no feed is built, no collector starts, and
        // the view is not told it is ready.
        val url = Api.getPelneFenFeedUrl() ?: return
        SdkUtils.logFine(this, "url: $url")


        // The same header object supplies both the request's header builder and the feed's
        // onRequest hook.
        val header = CommunicorpHeader()
        val request = FeedRequest(
            feedName = "PelneFenFeed",
            url = url,
            headerBuilder = header.headerBuilder
        )

        podcastsFeed = PodcastsFeed(
            feedConfig = FeedConfig(
                loader = HttpFeedLoader(request)
            ),
            header.onRequest
        )

        // Publishes every successful feed update on the main thread
        feedJob?.cancel()
        // The scope is created here, not tied to the ViewModel, so cancelling this job is what
        // stops collection.
        feedJob = CoroutineScope(Dispatchers.Main).launch {
            podcastsFeed.openSubscription().consumeEach { result ->
                if (result.success == true) {
                    SdkUtils.logFine(
                        this,
                        "Podcasts feed refreshed successfully"
                    )
                    podcasts.setValue(result.data)
                } else {
                    result.error?.let { error ->
                        SdkUtils.logWarning(
                            error,
                            error,
                            "Problem loading Podcasts feed"
                        )
                    } ?: SdkUtils.logTrace(
                        this,
                        "Problem loading Podcasts feed"
                    )
                }
            }
        }

        podcastsFeed.loadFirstPage(url)
        // The view is told the ViewModel is ready right after the request is made; the data
        // arrives later through podcasts.
        view?.onViewModelReady(this@PelneFenFragmentVM)
    }

    override fun onNavigationItemClicked(request: DownloadRequest) {
        view?.onFeedAction(request)
    }

    override fun onPodcastPlayClicked(podcastItem: PodcastItem) {

    }

    override fun onPodcastClicked(podcastItem: PodcastItem) {
        view?.onPodcastClick(podcastItem)
    }

    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {
        // The clicked item is passed together with the feed's current items, cast to a list of
        // podcasts.
        view?.onPodcastSelected(podcastItem, podcastsFeed.items as List<PodcastItem>)
    }

    override fun openSeries(item: SeriesItem) {

    }

    override fun onTitleClicked(item: TitleItem) {
        view?.onTitleClick(item)
    }

    override fun onTitleActionClicked(item: TitleItem) {
        view?.onTitleAction(item)
    }

    override fun onButtonClicked(item: ButtonItem) {
        view?.onButtonClick(item)
    }


    override fun onCategoryClicked(item: CategoryItem) {

    }

    override fun onShowClicked(item: ShowItem) {

    }

    override fun onMoodClicked(item: MoodItem) {

    }

    override fun onEventClicked(item: EventItem) {

    }

    override fun launchIntent(intent: Intent) {

    }

    override fun onTitleMoreClicked(item: TitleItem) {

    }

    override fun onPublisherClicked(item: PublisherItem) {

    }

    override fun onLiveClicked(item: LiveItem) {

    }

    override fun onSeriesClicked(seriesItem: SeriesItem) {

    }

    override fun goBack() {

    }

    override fun onCleared() {
        // Stops the collector, since clearing the ViewModel does not cancel the scope it runs in.
        feedJob?.cancel()
        super.onCleared()
    }
}
