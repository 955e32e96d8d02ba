/*
 * Builds the list behind a "my episodes" podcast page: downloaded episodes under one title, then
 * the latest-episodes feed, filtered through a shared FilterSortInfo, under a second title.
 * initialize connects the download repo and a new PodcastsFeed to that FilterSortInfo, starts
 * loading the feed on the main dispatcher and registers an observer, so each feed result and each
 * change to the downloads rebuilds the page through updatePageItems. Clicks from the feed adapter
 * go to the Navigator, and many item kinds are ignored. initialize must run before the page is
 * built or items are clicked, because those paths read its lateinit properties, and onCleared
 * later cancels the load and removes the observer.
 */
package com.bellavex.viewmodel.fragment.home.podcasts.myepisodes

import ui.access.AccessGuard
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bellavex.model.BaseItem
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.download.PodcastDownloadRepo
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
import com.bellavex.model.strings.StringRepo
import com.bellavex.view.adapter.feed.FeedItemListener
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.feed.loadFeeds
import app.download.DownloadRequest
import feedcore.FeedConfig
import ie.communicorp.bellavex.R
import io.FeedRequest
import io.HttpFeedLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils

class PodcastMyEpisodesFragmentVM : AccessGuard<PodcastMyEpisodesFragmentVM.Navigator>(), FeedItemListener {
	
	/**
	 * Article callbacks do nothing on this page.
	 */
	override fun onArticleOpened(article: ArticleItem) {
	}
	override fun onArticleShared(article: ArticleItem) {
	}
	
	interface Navigator : AccessGuard.AccessListener<PodcastMyEpisodesFragmentVM> {
		fun onPodcastClick(podcastItem: PodcastItem)
		fun onPodcastSelected(podcastItem: PodcastItem, podcastItems: List<PodcastItem>?)
		fun onFeedAction(request: DownloadRequest)
		fun onLoadMore(buttonItem: ButtonItem)
		fun showFilterSortDialog(titleItem: TitleItem, filterSortInfo: FilterSortInfo)
	}
	
	/**
	 * Assigned in initialize only after a feed URL has been found.
	 */
	lateinit var podcastsFeed: PodcastsFeed
	lateinit var podcastDownloadRepo: PodcastDownloadRepo
	/**
	 * The same instance is handed to the download repo, the feed and the filter-sort dialog, so a
	 * change made in the dialog reaches all three.
	 */
	val filterSortInfo = FilterSortInfo()
	
	val pageItems: MutableLiveData<List<BaseItem>> = MutableLiveData()
	
	val isEmpty: MutableLiveData<Boolean> = MutableLiveData()

	/** The page's items under the name the screen observes them by; the same as pageItems. */
	val feedItems: MutableLiveData<List<BaseItem>>
		get() = pageItems

	/** The empty-state flag under the name the downloads observer sets it by; the same as isEmpty. */
	val emptyState: MutableLiveData<Boolean>
		get() = isEmpty
	
	/** The same as initialize. */
	fun setUp(podcastDownloadRepo: PodcastDownloadRepo) = initialize(podcastDownloadRepo)

	fun initialize(podcastDownloadRepo: PodcastDownloadRepo) {
		
		this.podcastDownloadRepo = podcastDownloadRepo
		this.podcastDownloadRepo.filterSortInfo = filterSortInfo
		
		// Starts non-empty, so the empty state does not show before the feed has answered.
		this.isEmpty.value = false
		
		// With no URL, initialize stops here: no feed is built, nothing loads, the navigator is
		// not told and the downloads observer is not registered.
		val podcastsFeedUrl = Api.getPodcastsLatestFeedUrl() ?: return
		SdkUtils.logFine(this, "url: $podcastsFeedUrl")
		
		val header = CommunicorpHeader()
		val request = FeedRequest(
			feedName   = "PodcastsFeed",
			url        = podcastsFeedUrl,
			headerBuilder    = header.headerBuilder
		)
		val config = FeedConfig(
			loader = HttpFeedLoader(request)
		)
		this.podcastsFeed = PodcastsFeed(config, header.onRequest)
		this.podcastsFeed.filterSortInfo = this.filterSortInfo
		
		// Cancels any earlier load so that calling initialize again does not leave two collectors
		// updating the page.
		loadJob?.cancel()
		loadJob = CoroutineScope(Dispatchers.Main).launch {
			
			val feeds = arrayListOf<Feed<*>>(podcastsFeed)
			
			val channelWrapper = loadFeeds(this, feeds)
			// A result arrives for each feed; the page is rebuilt only once every feed has
			// reported. With the single feed here, that is the first result.
			channelWrapper.resultChannel.consumeEach {
				if (channelWrapper.allResultsPresent()) {
					SdkUtils.logDebug(channelWrapper, "Feeds finished loading")
					
					if (!channelWrapper.allResultsSucceeded())
						SdkUtils.logTrace (channelWrapper, "Not all feeds were able to load")
					else
						SdkUtils.logDebug(channelWrapper, "All feeds loaded successfully")
					
					updatePageItems()
					
					// Empty only when there are neither downloads nor latest episodes
					(podcastDownloadRepo.downloadItems.value.isNullOrEmpty() && podcastsFeed.podcastList.isNullOrEmpty()).let {
						isEmpty.value = it
					}
				}
			}
		}
		
		navigator?.onViewModelReady(this@PodcastMyEpisodesFragmentVM)
		// Builds the page at once from the downloads and whatever the feed holds so far, before
		// the load finishes.
		updatePageItems()
		podcastDownloadRepo.observeDownloadedPodcastItems(observer)
	}
	
	private var loadJob: Job? = null

	/**
	 * Ignores the list it receives and rebuilds the whole page from the repo and the feed.
	 */
	private val observer = Observer<List<PodcastItem>> { updatePageItems() }

	/** Rebuilds the page from the downloads and the feed; the same as updatePageItems. */
	fun resetPage() = updatePageItems()

	/** Rebuilds the page once the filter and sort have changed; the same as updatePageItems. */
	fun loadFilterItems() = updatePageItems()
	
	/**
	 * Produces the downloads title and its episodes, but only when there is at least one download,
	 * then a "Latest" title that is always present, then any filtered feed items. For example, 2
	 * downloads and 3 filtered episodes give 7 items: title, 2, title, 3.
	 */
	fun updatePageItems() {
		
		SdkUtils.logDebug(this, "updatePageItems()")
		
		val items = arrayListOf<BaseItem>()
		
		podcastDownloadRepo.downloadItems.value?.also {
			if (it.isNotEmpty()) {
				items += TitleItem(StringRepo.get(R.string.podcasts_my_downloads))
				items += it
			}
		}
		
		with (filterSortInfo) {
			items += TitleItem(StringRepo.get(R.string.misc_latest), isFiltering, true)
			podcastsFeed.filteredItems?.let { if (it.isNotEmpty()) items += it }
			// Stores isFiltering() in the isFiltering value that the Latest title was given, so
			// its indicator follows the current choices.
			isFiltering.value = isFiltering()
		}
		
		pageItems.value = items
	}
	
	override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {
		// A downloaded episode is played with the downloads list as its queue; otherwise the full
		// unfiltered podcastList is used.
		if (PodcastDownloadRepo.downloadItems.value.let { it != null && it.contains(podcastItem) }) {
			navigator?.onPodcastSelected(podcastItem, PodcastDownloadRepo.downloadItems.value as List<PodcastItem>)
		} else {
			navigator?.onPodcastSelected(podcastItem, podcastsFeed.podcastList as List<PodcastItem>)
		}
	}
	
	override fun onNavigationItemClicked(navigationItem: DownloadRequest) {
		navigator?.onFeedAction(navigationItem)
	}
	
	override fun goBack() {
		navigator?.goBack()
	}
	
	override fun onPodcastClicked(podcastItem: PodcastItem) {
		navigator?.onPodcastClick(podcastItem)
	}
	
	override fun openSeries(seriesItem: SeriesItem) {
		navigator?.openSeries(seriesItem)
	}
	
	override fun onButtonClicked(buttonItem: ButtonItem) {
		navigator?.onLoadMore(buttonItem)
	}
	
	override fun onTitleActionClicked(titleItem: TitleItem) {
		navigator?.showFilterSortDialog(titleItem, filterSortInfo)
	}
	
	/**
	 * Stops the feed load and detaches the observer, so neither one rebuilds the page after the
	 * view model is gone.
	 */
	override fun onCleared() {
		SdkUtils.logDebug(this, "onCleared()")
		super.onCleared()
		loadJob?.cancel()
		podcastDownloadRepo.stopObservingDownloadedPodcastItems(observer)
	}
	
	override fun launchIntent(intent: Intent) {
		navigator?.launchIntent(intent)
	}

	/**
	 * These item kinds do not appear on this page, so their clicks are ignored.
	 */
	override fun onShowClicked(showItem: ShowItem) {}
	override fun onSeriesClicked(seriesItem: SeriesItem) {}
	override fun onPodcastPlayClicked(podcastItem: PodcastItem) {}
	override fun onCategoryClicked(categoryItem: CategoryItem) {}
	override fun onMoodClicked(moodItem: MoodItem) {}
	override fun onEventClicked(eventItem: EventItem) {}
	override fun onPublisherClicked(publisherItem: PublisherItem) {}
	override fun onLiveClicked(liveItem: LiveItem) {}
	override fun onTitleClicked(titleItem: TitleItem) {}
	override fun onTitleMoreClicked(titleItem: TitleItem) {}

}
