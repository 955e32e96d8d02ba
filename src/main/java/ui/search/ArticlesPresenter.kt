/*
 * Backs an article list screen. Of the FeedItemListener callbacks, only opening an article reaches
 * the view, which is asked to refresh its articles; every other click does nothing. Clearing only
 * writes a debug log.
 */
package ui.search

import android.content.Intent
import app.download.DownloadRequest
import logging.DebugManager as SdkUtils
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
import com.bellavex.view.adapter.feed.FeedItemListener
import viewmodel.BaseViewModel

class ArticlesPresenter : BaseViewModel<ArticlesPresenter.ArticlesView>(), FeedItemListener {

    /**
     * Contract the attached screen implements; only notifyArticlesChanged is called from this
     * class.
     */
    interface ArticlesView : BaseView<ArticlesPresenter> {
        fun showProgress()
        fun notifyArticlesChanged()
        fun onClose()
    }

    /**
     * Must be assigned before an article is opened while a view is attached, or reading it throws
     * UninitializedPropertyAccessException. With no view, it is never read.
     */
    lateinit var articles: List<ArticleItem>

    override fun onPodcastClicked(podcastItem: PodcastItem) {}
    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {}
    override fun onPodcastPlayClicked(podcastItem: PodcastItem) {}
    /**
     * Everything runs inside view?.let, so with no view attached the list is not touched and
     * nothing happens.
     */
    override fun onArticleOpened(item: ArticleItem) { view?.let {
        val position = articles.indexOf(item)
        it.notifyArticlesChanged()
    }}
    override fun onArticleShared(item: ArticleItem) {}
    override fun onNavigationItemClicked(request: DownloadRequest) {}
    override fun goBack() {}
    override fun onCategoryClicked(item: CategoryItem) {}
    override fun onTitleClicked(item: TitleItem) {}
    override fun onMoodClicked(item: MoodItem) {}
    override fun onButtonClicked(item: ButtonItem) {}
    override fun onLiveClicked(item: LiveItem) {}
    override fun openSeries(item: SeriesItem) {}
    override fun onPublisherClicked(item: PublisherItem) {}
    override fun onTitleActionClicked(item: TitleItem) {}
    override fun onSeriesClicked(seriesItem: SeriesItem) {}
    override fun onEventClicked(item: EventItem) {}
    override fun launchIntent(intent: Intent) {}
    override fun onTitleMoreClicked(item: TitleItem) {}
    override fun onShowClicked(item: ShowItem) {}

    /**
     * Only logs; there is no state to release.
     */
    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
    }

}
