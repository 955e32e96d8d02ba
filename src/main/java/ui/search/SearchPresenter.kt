/*
 * Relays search-result clicks to SearchView2 and reads SearchRepo.searchItems when a handler needs
 * the surrounding results. Opening or sharing an article, opening a series and opening a show
 * first record the item with SearchRepo.addRecentResult. That step runs before the view check, so
 * the item is recorded even with no view. The interface's default methods map most callback names
 * to the screen's own names, for example onCategoryClicked to openCategory. Live, event and
 * title-more clicks are ignored.
 */
package ui.search

import android.content.Intent
import app.download.DownloadRequest
import logging.DebugManager as SdkUtils
import com.bellavex.model.BaseItem
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.articles.ArticleListItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.events.EventItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.search.SearchRepo
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.view.adapter.feed.FeedItemListener
import viewmodel.BaseViewModel

class SearchPresenter : BaseViewModel<SearchPresenter.SearchView2>(), FeedItemListener {

    /**
     * showProgress and notifyArticlesChanged default to doing nothing; the other defaults delegate
     * to the names declared at the bottom.
     */
    interface SearchView2 : BaseView<SearchPresenter> {
        fun showProgress() {}
        fun onNavigationItemClicked(request: DownloadRequest) = onFeedAction(request)
        fun goBack()
        fun onPodcastClicked(podcastItem: PodcastItem?)
        fun onPodcastSelected(podcastItem: PodcastItem, podcasts: List<PodcastItem>?)
        fun onCategoryClicked(item: CategoryItem) = openCategory(item)
        fun onTitleClicked(item: TitleItem) = onTitleClick(item)
        fun onMoodClicked(item: MoodItem) = openMood(item)
        fun onButtonClicked(item: ButtonItem) = onButtonClick(item)
        fun openSeries(item: SeriesItem?)
        fun onPublisherClicked(item: PublisherItem) = openPublisher(item)
        fun onTitleActionClicked(item: TitleItem) = onTitleAction(item)
        /**
         * This route leads to openSeries3, separate from openSeries(SeriesItem?), which the
         * presenter's openSeries calls directly.
         */
        fun onSeriesClicked(seriesItem: SeriesItem) = openSeries3(seriesItem)
        fun onPodcastPlayClicked(podcastItem: PodcastItem) = onPlaybackToggle(podcastItem)
        fun launchIntent(intent: Intent)
        fun onShowClicked(item: ShowItem) = openShow(item)
        fun notifyArticlesChanged() {}

        // The screen's own names for the clicks above.
        fun onFeedAction(request: DownloadRequest)
        fun onTitleClick(item: TitleItem)
        fun onTitleAction(item: TitleItem)
        fun openCategory(categoryItem: CategoryItem)
        fun openMood(moodItem: MoodItem)
        fun onButtonClick(buttonItem: ButtonItem)
        fun openPublisher(publisherItem: PublisherItem)
        fun openSeries3(series: SeriesItem)
        fun onPlaybackToggle(podcastItem: PodcastItem)
        fun openShow(showItem: ShowItem)
        fun onClose()
    }

    override fun onPodcastClicked(podcastItem: PodcastItem) { view?.onPodcastClicked(podcastItem) }
    /**
     * Keeps only the podcasts from the current results and copies them into a new ArrayList. For
     * example, results [podcast A, article B, podcast C] give [A, C]. When searchItems holds no
     * value, null is passed.
     */
    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {
        val podcasts = (SearchRepo.searchItems.getValue() as List<BaseItem>?)?.filterIsInstance<PodcastItem>()?.let { ArrayList(it) }
        view?.onPodcastSelected(podcastItem, podcasts)
    }
    override fun onPodcastPlayClicked(podcastItem: PodcastItem) { view?.onPodcastPlayClicked(podcastItem) }
    /**
     * Records the article first, then asks an attached view to refresh its articles.
     */
    override fun onArticleOpened(item: ArticleItem) {
        SearchRepo.addRecentResult(item)

        val articles = SearchRepo.searchItems.getValue()?.filterIsInstance<ArticleItem>()?.let { ArrayList(it) }

        view?.let {
            val position = articles?.indexOf(item)
            it.notifyArticlesChanged()
        }
    }
    /**
     * Builds one flat list from the list field of every ArticleListItem in the results. For
     * example, two entries holding [a1, a2] and [a3] give [a1, a2, a3]. With no results the list
     * stays empty.
     */
    override fun onArticleShared(item: ArticleItem) {
        SearchRepo.addRecentResult(item)

        val articles = SearchRepo.searchItems.getValue()?.filterIsInstance<ArticleListItem>()?.let { ArrayList(it) }
        val articlesListItems = mutableListOf<ArticleItem>()
        articles?.let { list -> list.forEach { listItem -> articlesListItems.addAll(listItem.list) } }

        view?.let {
            articlesListItems.indexOf(item)
            it.notifyArticlesChanged()
        }
    }
    override fun onNavigationItemClicked(request: DownloadRequest) { view?.onNavigationItemClicked(request) }
    override fun goBack() { view?.goBack() }
    override fun onCategoryClicked(item: CategoryItem) { view?.onCategoryClicked(item) }
    override fun onTitleClicked(item: TitleItem) { view?.onTitleClicked(item) }
    override fun onMoodClicked(item: MoodItem) { view?.onMoodClicked(item) }
    override fun onButtonClicked(item: ButtonItem) { view?.onButtonClicked(item) }
    override fun onLiveClicked(item: LiveItem) {}
    override fun openSeries(item: SeriesItem) { view?.openSeries(item) }
    override fun onPublisherClicked(item: PublisherItem) { view?.onPublisherClicked(item) }
    override fun onTitleActionClicked(item: TitleItem) { view?.onTitleActionClicked(item) }
    /**
     * Records the series, then reaches the screen's openSeries3 through the interface default.
     */
    override fun onSeriesClicked(seriesItem: SeriesItem) {
        SearchRepo.addRecentResult(seriesItem)
        view?.onSeriesClicked(seriesItem)
    }
    override fun onEventClicked(item: EventItem) {}
    override fun launchIntent(intent: Intent) { view?.launchIntent(intent) }
    override fun onTitleMoreClicked(item: TitleItem) {}
    /**
     * Records the show, then reaches the screen's openShow through the interface default.
     */
    override fun onShowClicked(item: ShowItem) { SearchRepo.addRecentResult(item)
        view?.onShowClicked(item)
    }

    /**
     * Only logs; the search results stay in SearchRepo.
     */
    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
    }

}
