/*
 * Relays feed clicks from a podcast list to its PodcastsView. Podcast, play, navigation, back,
 * series and intent callbacks forward directly. A download click hands the view the tapped podcast
 * together with the whole podcasts list. Other callbacks are ignored. With no view attached every
 * handler does nothing.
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
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.view.adapter.feed.FeedItemListener
import viewmodel.BaseViewModel

class PodcastsPresenter : BaseViewModel<PodcastsPresenter.PodcastsView>(), FeedItemListener {

    /**
     * Default bodies route onNavigationItemClicked to onFeedAction and onPodcastPlayClicked to
     * onPlaybackToggle, so a screen implements those names instead. showProgress defaults to doing
     * nothing.
     */
    interface PodcastsView : BaseView<PodcastsPresenter> {
        fun showProgress() {}
        fun onNavigationItemClicked(request: DownloadRequest) = onFeedAction(request)
        fun goBack()
        fun onPodcastClicked(podcastItem: PodcastItem?)
        fun openSeries(item: SeriesItem?)
        fun onPodcastPlayClicked(podcastItem: PodcastItem) = onPlaybackToggle(podcastItem)
        fun launchIntent(intent: Intent)
        fun onPodcastSelected(podcastItem: PodcastItem, podcasts: List<PodcastItem>?)

        // The screen's own names for the clicks above.
        fun onFeedAction(request: DownloadRequest)
        fun onPlaybackToggle(podcastItem: PodcastItem)
        fun onClose()
    }

    /**
     * Must be set before a download click arrives with a view attached, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var podcasts: List<PodcastItem>

    init {
        FilterSortInfo()
    }

    override fun onPodcastClicked(podcastItem: PodcastItem) { view?.onPodcastClicked(podcastItem) }
    override fun onPodcastPlayClicked(podcastItem: PodcastItem) { view?.onPodcastPlayClicked(podcastItem) }
    /**
     * The list is read only inside the view?. call, so a missing view means the list is never
     * touched.
     */
    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {
        view?.onPodcastSelected(podcastItem, podcasts)
    }
    override fun onArticleOpened(item: ArticleItem) {}
    override fun onArticleShared(item: ArticleItem) {}
    /**
     * Reaches the screen's onFeedAction through the interface default unless the view overrides
     * it.
     */
    override fun onNavigationItemClicked(request: DownloadRequest) { view?.onNavigationItemClicked(request) }
    override fun goBack() { view?.goBack() }
    override fun onCategoryClicked(item: CategoryItem) {}
    override fun onTitleClicked(item: TitleItem) {}
    override fun onMoodClicked(item: MoodItem) {}
    override fun onButtonClicked(item: ButtonItem) {}
    override fun onLiveClicked(item: LiveItem) {}
    override fun openSeries(item: SeriesItem) { view?.openSeries(item) }
    override fun onPublisherClicked(item: PublisherItem) {}
    override fun onTitleActionClicked(item: TitleItem) {}
    override fun onSeriesClicked(seriesItem: SeriesItem) {}
    override fun onEventClicked(item: EventItem) {}
    override fun launchIntent(intent: Intent) { view?.launchIntent(intent) }
    override fun onTitleMoreClicked(item: TitleItem) {}
    override fun onShowClicked(item: ShowItem) {}

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
    }

}
