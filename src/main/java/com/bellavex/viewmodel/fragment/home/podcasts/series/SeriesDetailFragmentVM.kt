/*
 * A view model for a podcast series detail screen. initSeries copies the series item into LiveData
 * fields and, for a paywalled series, fills the paywall model with offer text and prices. It then
 * builds an HTTPS podcasts feed and collects its responses on the main thread into podcasts.
 * startFeed later points that same feed at another URL and restarts it, and onButtonClicked pages
 * it further. Click callbacks from the adapter and the paywall model either forward to the
 * attached view or do nothing. initSeries must have built podcastFeed before startFeed,
 * onPodcastDownloadClicked or onButtonClicked run, because reading an unassigned lateinit property
 * throws.
 */
package com.bellavex.viewmodel.fragment.home.podcasts.series

import android.content.Intent
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData

import ui.access.AccessGuard

import app.download.DownloadRequest

import app.items.PodcastViewModel
import app.items.SeriesDetailViewModel

import logging.DebugManager as SdkUtils

import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.api.Api
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.events.EventItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.offering.OfferingRepo
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.podcasts.PodcastsFeed
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.user.ReportingManager
import com.bellavex.view.adapter.feed.FeedItemListener
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.revenuecat.purchases.PackageType
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.feed.createMultiFeedChannelWrapper
import com.renvolia.framework.player.Player

import feedcore.FeedConfig

import io.FeedRequest
import io.HttpFeedLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Acts as the listener both for feed adapter items and for its own paywall model, so clicks from
 * either arrive in the overrides below.
 */
class SeriesDetailFragmentVM : AccessGuard<SeriesDetailFragmentVM.SeriesDetailView>(),
    SeriesDetailViewModel.SeriesDetailListener, FeedItemListener {

    var series: SeriesItem? = null
    var preferences: SharedPreferences? = null

    /** The view under the name the series screens set it by; the same as view. */
    var podcastSeriesNavigator: SeriesDetailView?
        get() = view
        set(value) {
            view = value
        }

    interface SeriesDetailView : AccessGuard.AccessListener<SeriesDetailFragmentVM> {
        fun onPodcastClick(podcast: PodcastItem)
        fun onPodcastSelected(podcast: PodcastItem, podcasts: List<PodcastItem>?)
        fun onTitleClick(item: TitleItem)
        fun onNotificationUpdated()
        fun onFeedAction(request: DownloadRequest)
        fun setNotificationEnabled(enabled: Boolean)
        fun showLoadError()
        fun showFilterSort(item: TitleItem?, info: FilterSortInfo)
        fun onClose()
    }

    /**
     * Each collector coroutine is kept so it can be cancelled before a relaunch and in onCleared,
     * and never leaves two collectors writing into podcasts at once.
     */
    private var seriesFeedJob: Job? = null
    private var startFeedJob: Job? = null

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared($series")
        seriesFeedJob?.cancel()
        startFeedJob?.cancel()
    }

    /**
     * Owned by this view model; the paywall model is only filled in when the series is paywalled.
     */
    val paywall = SeriesDetailViewModel()
    val downloadHelper = PodcastViewModel()

    lateinit var podcastFeed: PodcastsFeed
    val logoUrl = MutableLiveData<String?>()
    val title = MutableLiveData<String?>()
    val description = MutableLiveData<String?>()
    val spanCount = MutableLiveData<Int?>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * initSeries replaces this with the series item's own LiveData, so the object differs before
     * and after that call.
     */
    var selected = MutableLiveData<Boolean>()

    /**
     * This same instance goes to podcastFeed and to showFilterSort, so choices made in the
     * filter/sort view reach the feed without copying.
     */
    val filterSortInfo = FilterSortInfo()

    val podcasts = MutableLiveData<List<PodcastItem>>()

    val hasTrialOffer = MutableLiveData(false)

    val downloadStarted = MutableLiveData(false)

    val paywallEnabled = MutableLiveData(false)

    fun initSeries(pref: SharedPreferences?, item: SeriesItem?) {
        preferences = pref

        // With a null item only preferences change; series keeps any earlier value, and the
        // analytics event and view binding below still run.
        if (item != null) {
            series = item
            logoUrl.setValue(item.logoThumbnailUrl)
            title.setValue(item.title)
            description.setValue(item.description)
            spanCount.setValue(2)
            isLoading.setValue(false)
            selected = item.selected

            paywallEnabled.setValue(item.paywall)
            // A null paywall flag counts as not paywalled.
            if (item.paywall == true) {
                paywall.apply {
                    // Points the paywall model's listener back here, so its callbacks reach the
                    // overrides in this class.
                    view = this@SeriesDetailFragmentVM
                    series.setValue(item)
                    description.setValue(OfferingRepo.getOffer(item.offerId)?.title)
                    footer.setValue(OfferingRepo.getOffer(item.offerId)?.description)
                    subtitle.setValue(item?.description)
                    count.setValue(2)
                    enabled.setValue(false)

                    // Only the first package of each type is used. With formatted prices 4.99 and
                    // 39.99 the title reads "4.99/mo or 39.99/yr after trial" and expanded is
                    // false; expanded turns true as soon as either package is absent.
                    val monthlyOffer = RevenueCatManager.getPackages(item, PackageType.MONTHLY).firstOrNull()
                    val annualOffer = RevenueCatManager.getPackages(item, PackageType.ANNUAL).firstOrNull()
                    title.setValue("${monthlyOffer?.product?.price?.formatted}/mo or ${annualOffer?.product?.price?.formatted}/yr after trial")
                    expanded.setValue(annualOffer == null || monthlyOffer == null)
                }
            }

            // Returning here leaves the whole function, so a series with no feed URL gets no
            // analytics event, no bindViewModel call and no podcastFeed.
            val url = Api.getPodcastsBySeriesLatestFeedUrl(item) ?: return
            SdkUtils.logFine(this, "url: $url")
            val httpHeader = CommunicorpHeader()
            podcastFeed = PodcastsFeed(
                FeedConfig(
                    loader = HttpFeedLoader(
                        FeedRequest(
                            feedName = "SeriesDetailFeed",
                            url = url.replace("http://", "https://"),
                            headerBuilder = httpHeader.getHeaderBuilder()
                        )
                    )
                ),
                httpHeader.onRequest
            )

            podcastFeed.filterSortInfo = filterSortInfo

            seriesFeedJob?.cancel()
            // The scope is a plain one on the main dispatcher with no lifecycle, so only
            // cancelling this job stops it.
            seriesFeedJob = CoroutineScope(Dispatchers.Main).launch {
                // the wrapper is only used as the log tag below
                createMultiFeedChannelWrapper(this, arrayListOf<Feed<*>>(podcastFeed)).apply {
                    // Runs until the subscription closes or the job is cancelled, and each
                    // successful response replaces the whole list.
                    podcastFeed.openSubscription().consumeEach { response ->
                        if (response.success == true) {
                            SdkUtils.logFine(this, "Podcasts feed refreshed successfully")
                            podcasts.setValue(response.data)

                            // when the first item is a trailer, start a download
                            if (podcasts.value?.firstOrNull()?.isTrailer == true) {
                                podcasts.value
                                    ?.firstOrNull()!!.apply{
                                        downloadHelper.bindPodcast(this, null, Player, DownloadManager, PodcastDownloadRepo.permissionRational, "Downloading")
                                        downloadStarted.setValue(true)
                                    }
                            }

                        } else
                            response.error?.let {
                                // Logs at warning level with the error when one is present, and
                                // otherwise only at trace level.
                                SdkUtils.logWarning(this, it, "Problem loading Podcasts feed")
                            } ?: SdkUtils.logTrace(this, "Problem loading Podcasts feed")
                    }
                }
            }
        }

        // Series values are added whenever series is set, which includes a series kept from an
        // earlier call.
        Analytics.event(
            BellaVexAnalytics.Event.OPEN_PODCAST_SERIES,
            null
        ).apply {
            targetClass = SeriesDetailFragment::class.java
            series?.let { BellaVexAnalytics.addSeriesValuesForEvent(this, it, false) }
        }.run { Analytics.recordEvent(this) }

        // Binding comes last, so the view sees LiveData that already hold the series values.
        view?.bindViewModel(this)
    }

    /**
     * Changes the URL of the existing loader request in place and does not force HTTPS. A null URL
     * does nothing, and failed responses are dropped without a log.
     */
    fun startFeed(url: String?) {
        SdkUtils.logFine(this, "url: $url")
        url ?: return
        podcastFeed.feedConfig.loader.request.url = url
        startFeedJob?.cancel()
        startFeedJob = CoroutineScope(Dispatchers.Main).launch {
            SdkUtils.logDebug(this, "Start PodcastFeed (SeriesDetail)")
            // The running feed is stopped before the restart.
            podcastFeed.stopFeed()
            podcastFeed.startFeedAsync(this).consumeEach { response ->
                if (response.success == true) {
                    SdkUtils.logDebug(this, "PodcastFeed (SeriesDetail) [${response.success}]")
                    podcasts.setValue(response.data)
                }
            }
        }
    }

    override fun onNavigationItemClicked(request: DownloadRequest) {
        view?.onFeedAction(request)
    }

    override fun goBack() {
        view?.goBack()
    }

    override fun onPodcastClicked(podcastItem: PodcastItem) {
        view?.onPodcastClick(podcastItem)
    }

    /**
     * Left empty, so play clicks on this screen have no effect here.
     */
    override fun onPodcastPlayClicked(podcastItem: PodcastItem) {}

    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {
        // The download request passes along the feed's current items, cast to a podcast list.
        view?.onPodcastSelected(podcastItem, podcastFeed.items as List<PodcastItem>)
    }

    override fun onCategoryClicked(item: CategoryItem) {}

    override fun onTitleActionClicked(item: TitleItem) {
        view?.showFilterSort(item, filterSortInfo)
    }

    override fun onTitleClicked(item: TitleItem) {
        view?.onTitleClick(item)
    }

    /**
     * Stores the item's notification flag synchronously (commit = true) under the key
     * "SettingsNotificationSeries" followed by the series id, so id 42 gives
     * "SettingsNotificationSeries42". With a null flag nothing is stored or reported, yet the view
     * is still told and set to false.
     */
    override fun onTitleMoreClicked(item: TitleItem) {
        SdkUtils.logDebug(this, "onNotification()")
        val value = item.notificationEnabled.value
        if (value != null) {
            preferences?.edit(commit = true) { putBoolean("SettingsNotificationSeries" + series?.id, value) }
            // series notifications switched on/off.
            series?.let { ReportingManager.reportNotificationPreference(it, value) }
        }
        view?.onNotificationUpdated()
        view?.setNotificationEnabled(item.notificationEnabled.value ?: false)
    }

    override fun onEventClicked(item: EventItem) {}

    override fun onLiveClicked(item: LiveItem) {}

    override fun onButtonClicked(item: ButtonItem) {
        // A next page is fetched only when the feed reports one and a response has already
        // arrived; the feed is stopped first and then loadNextPage runs.
        if (podcastFeed.hasNextPage() && podcastFeed.podcastsResponse != null) {
            podcastFeed.apply {
                stopFeed()
                loadNextPage()
            }
        }
    }

    override fun onMoodClicked(item: MoodItem) {}

    override fun onPublisherClicked(item: PublisherItem) {}

    override fun onSeriesClicked(seriesItem: SeriesItem) {}

    /**
     * Forwards to the view, as do goBack and launchIntent.
     */
    override fun openSeries(item: SeriesItem) {
        view?.openSeries(item)
    }

    override fun onShowClicked(item: ShowItem) {}

    override fun onArticleOpened(item: ArticleItem) {}

    override fun onArticleShared(item: ArticleItem) {}

    override fun launchIntent(intent: Intent) {
        view?.launchIntent(intent)
    }
}
