/*
 * Shows the videos of one category. loadCategory stores the category and picks either the
 * all-videos feed or a per-category feed from VideoRepo. A feed with no items is started in a
 * coroutine on feedScope, while a feed that already has items is published into videos at once.
 * The view is then told the view model is ready. Article opens, shares and live clicks are passed
 * on to the view, and the other feed events do nothing.
 */
package com.bellavex.viewmodel.fragment.home.video.videocategory

import android.content.Intent

import androidx.lifecycle.MutableLiveData as u

import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.events.EventItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.videos.VideoRepo
import com.bellavex.view.adapter.feed.FeedItemListener

import app.download.DownloadRequest
import logging.logDebug as log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

import viewmodel.BaseViewModel

class VideoCategoryFragmentVM : BaseViewModel<VideoCategoryFragmentVM.VideoCategoryView>(),
    FeedItemListener {

    lateinit var categoryItem: CategoryItem

    /**
     * Written only with setValue, so every update must happen on the main thread; it has no value
     * until loadCategory finds a feed.
     */
    val videos = u<List<ArticleItem>>()

    /**
     * Runs on the main thread, so feed emissions can go straight into videos; onCleared cancels
     * it, which ends any load coroutine and runs its finally block.
     */
    private val feedScope = CoroutineScope(Dispatchers.Main)

    interface VideoCategoryView : BaseViewModel.BaseView<VideoCategoryFragmentVM> {

        fun openLive(item: LiveItem)

        fun openArticle(item: ArticleItem)

        fun shareArticle()
    }

    override fun onArticleOpened(item: ArticleItem) {
        view?.openArticle(item)
    }

    override fun onArticleShared(item: ArticleItem) {
        // A null videos value gives null here instead of an empty list, and indexOf then gives
        // null rather than -1.
        val articleItems = videos.getValue()?.map { it as? ArticleItem }?.filterNotNull()

        view?.also {
            val position = articleItems?.indexOf(item)

            it.shareArticle()
        }
    }

    override fun onPodcastClicked(podcastItem: PodcastItem) {

    }

    override fun onTitleClicked(item: TitleItem) {

    }

    override fun onLiveClicked(item: LiveItem) {

        view?.also {
            it.openLive(item)
        }
    }

    override fun onButtonClicked(item: ButtonItem) {

    }

    override fun onNavigationItemClicked(request: DownloadRequest) {

    }

    override fun goBack() {

    }

    override fun onCategoryClicked(item: CategoryItem) {

    }

    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {

    }

    override fun onTitleMoreClicked(item: TitleItem) {

    }

    override fun onMoodClicked(item: MoodItem) {

    }

    override fun launchIntent(intent: Intent) {

    }

    override fun onEventClicked(item: EventItem) {

    }

    override fun onSeriesClicked(seriesItem: SeriesItem) {


    }

    override fun openSeries(item: SeriesItem) {

    }

    override fun onShowClicked(item: ShowItem) {

    }

    override fun onPodcastPlayClicked(podcastItem: PodcastItem) {

    }

    override fun onPublisherClicked(item: PublisherItem) {
    }

    override fun onTitleActionClicked(item: TitleItem) {
    }

    override fun onCleared() {
        feedScope.cancel()
        log("onCleared($categoryItem")

    }

    fun loadCategory(item: CategoryItem) {

        log("init($item)")

        categoryItem = item

        // An id of -1 stands for the feed of all videos
        val videoFeed = if (item.id == -1) {
            VideoRepo.getAllFeed()
        } else {
            VideoRepo.getCategoryVideoVideoFeed(categoryItem.getId())
        }

        if (videoFeed != null) {
            // A null or empty list means the feed has not been filled yet, so it is started;
            // otherwise its list is reused as is.
            if (videoFeed.videoList == null || videoFeed.videoList?.isEmpty() == true) {
                feedScope.launch {
                    log("Start VideoVideoFeed " + categoryItem.id)

                    try {
                        videoFeed.startFeedAsync(this).consumeEach {
                            // Emissions whose loaded is false or null are ignored; each loaded one
                            // republishes the feed's whole current list.
                            if (it.loaded == true) {
                                log("VideoVideoFeed " + categoryItem.id + " loaded [${it.loaded}]")
                                videos.setValue(videoFeed.videoList)
                            }
                        }
                    } finally {
                        // A cancelled load leaves no task behind, so the next visit starts it again.
                        videoFeed.stopFeed()
                    }
                }

            } else {
                log("VideoVideoFeed " + categoryItem.id + " already contains items")
                videos.setValue(videoFeed.videoList)
            }

            // In the load branch the coroutine has only been dispatched to the main thread, not
            // run, so this may still read an earlier value.
            val articleItems = videos.getValue()

            log("articleItems: ${articleItems?.size ?: "null"}")
        }

        // Called even when no feed was found, in which case videos keeps whatever value it already
        // had.
        view?.onViewModelReady(this)
    }
}
