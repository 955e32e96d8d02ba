/*
 * Receives feed item and web view callbacks and forwards a few of them to the attached FeedView,
 * leaving the rest as no-ops. Menu, series, retry and intent-start events pass straight through. A
 * podcast play request also hands the view the current QueueManager items. Every forward goes
 * through the nullable view, so events that arrive while no view is attached are dropped. The
 * presenter owns a PlayerViewModel and releases it when the presenter is cleared.
 */
package app.feed

import android.content.Intent
import app.download.DownloadRequest
import androidx.lifecycle.MutableLiveData as u
import app.player2.PlayerViewModel
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.events.EventItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.queue.QueueManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.view.adapter.feed.FeedItemListener
import content.FeedEntry
import ui.access.AccessGuard
import ui.web.AIMWebViewListener

class FeedPresenter : AccessGuard<FeedPresenter.FeedView>(), FeedItemListener, AIMWebViewListener {

    /**
     * Created here and released only through this presenter's onCleared.
     */
    val playerViewModel = PlayerViewModel()
    /**
     * Observable loading flag that holds no value until something sets it.
     */
    val isLoading = u<Boolean>()

    /**
     * Article taps and long presses produce no action in this presenter.
     */
    override fun onArticleClicked(item: ArticleItem?) {}

    override fun onArticleLongClicked(item: ArticleItem?) {}

    override fun onFeedEntryClicked(entry: FeedEntry?) {}

    override fun onMenuClicked() {
        view?.onMenuClicked()
    }

    override fun onPodcastClicked(podcastItem: PodcastItem) {}

    override fun onCategoryClicked(item: CategoryItem) {}

    override fun onTitleClicked(item: TitleItem) {}

    override fun onMoodClicked(item: MoodItem) {}

    override fun onButtonClicked(item: ButtonItem) {}

    override fun onLiveClicked(item: LiveItem) {}

    override fun onSeriesClicked(item: SeriesItem) {
        view?.onSeriesClicked(item)
    }

    override fun onPublisherClicked(item: PublisherItem) {}

    override fun onTitleMoreClicked(item: TitleItem) {}

    override fun onSeriesMoreClicked(seriesItem: SeriesItem) {}

    override fun onEventClicked(item: EventItem) {}

    override fun onPodcastMoreClicked(podcastItem: PodcastItem) {}

    override fun startIntent(intent: Intent?) {
        view?.startIntent(intent)
    }

    override fun onTitleActionClicked(item: TitleItem) {}

    override fun onShowClicked(item: ShowItem) {}

    override fun onRetryClicked() {
        view?.onRetryClicked()
    }

    /**
     * Delegates to the player view model, which unregisters from its player and clears its
     * controller.
     */
    public override fun onCleared() {
        playerViewModel.onCleared()
    }

    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {}

    override fun onArticleOpened(articleItem: ArticleItem) {}

    override fun onArticleShared(articleItem: ArticleItem) {}

    override fun goBack() {}

    override fun launchIntent(intent: Intent) {}

    override fun onNavigationItemClicked(downloadRequest: DownloadRequest) {}

    override fun openSeries(seriesItem: SeriesItem) {}

    override fun onPodcastPlayClicked(podcastItem: PodcastItem) {
        // QueueManager.items is read at tap time, so the view receives whatever the queue holds at
        // that moment.
        view?.playPodcast(podcastItem, QueueManager.items)
    }

    /**
     * Besides the members declared here, the view inherits the base listener and web view
     * callbacks that the forwarding methods above call.
     */
    interface FeedView : AccessGuard.BaseListener<FeedPresenter>, AIMWebViewListener {
        fun playPodcast(podcastItem: PodcastItem, items: List<*>)
        fun close()
        fun refresh()
        fun onRemoveSelected()
        fun showPodcastDialog(podcastItem: PodcastItem, podcastList: MutableList<*>?)
    }
}
