/*
 * Backs a show's feed screen. It keeps the show being displayed plus LiveData for the show list,
 * the title, subtitle and footer texts, a count and a subscription flag, and it receives click
 * callbacks from feed items. Button, title, title action, podcast and navigation clicks are handed
 * to the bound view, while series clicks, unlike on the detail screen, are dropped. Nothing in
 * this class writes the LiveData fields, so whoever owns the view model must fill them.
 */
package app.show.feed

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import logging.DebugManager as SdkUtils
import app.download.DownloadRequest as NavigationItem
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
import viewmodel.BaseViewModel.BaseView

class ShowFeedViewModel : BaseViewModel<ShowFeedViewModel.ShowFeedViewModelListener>(), FeedItemListener {

    // Feed to show
    var show: ShowItem? = null

    // Feed items
    val shows = MutableLiveData<MutableList<ShowItem>?>()
    /**
     * These text and count fields start with no value, so bindings show nothing until some caller
     * posts to them.
     */
    val titleText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()
    val footerText = MutableLiveData<String>()
    val count = MutableLiveData<Int>()

    /**
     * Also starts with no value; for observers of this flag, an unset value is distinct from
     * false.
     */
    val subscribed = MutableLiveData<Boolean>()

    /**
     * Callbacks the feed screen implements; each click forward goes through the nullable view, so
     * a click with no view bound is lost.
     */
    interface ShowFeedViewModelListener : BaseView<ShowFeedViewModel> {

        fun onRefreshRequested()

        fun onNavigationItemClicked(item: NavigationItem)

        fun onPodcastClicked(podcastItem: PodcastItem)

        fun onTitleClicked(item: TitleItem)

        fun onButtonClicked(item: ButtonItem)

        fun onTitleActionClicked(item: TitleItem)

    }

    /**
     * Article, category, live, event, publisher, mood and show clicks have no effect on this
     * screen.
     */
    override fun onArticleOpened(item: ArticleItem) {
        
    }

    override fun onArticleShared(item: ArticleItem) {
        
    }

    override fun onCategoryClicked(item: CategoryItem) {
        
    }

    override fun onButtonClicked(item: ButtonItem) {
        view?.onButtonClicked(item)
    }

    override fun onLiveClicked(item: LiveItem) {
        
    }

    override fun onEventClicked(item: EventItem) {
        
    }

    override fun onPublisherClicked(item: PublisherItem) {
        
    }

    override fun onMoodClicked(item: MoodItem) {
        
    }

    override fun onShowClicked(item: ShowItem) {
        
    }

    override fun onTitleClicked(item: TitleItem) {
        view?.onTitleClicked(item)
    }

    override fun onTitleActionClicked(item: TitleItem) {
        view?.onTitleActionClicked(item)
    }

    override fun onTitleMoreClicked(item: TitleItem) {
        
    }

    override fun onPodcastClicked(podcastItem: PodcastItem) {
        view?.onPodcastClicked(podcastItem)
    }

    override fun onPodcastPlayClicked(podcastItem: PodcastItem) {
        
    }

    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {
        if (view != null) {
            // the podcasts feed is never initialized, so this always fails
            throw UninitializedPropertyAccessException("lateinit property podcastsFeed has not been initialized")
        }
    }

    override fun onNavigationItemClicked(item: NavigationItem) {
        view?.onNavigationItemClicked(item)
    }

    override fun openSeries(item: SeriesItem) {
        
    }

    /**
     * Empty here, whereas the detail view model passes series clicks on to its view.
     */
    override fun onSeriesClicked(seriesItem: SeriesItem) {
        
    }

    /**
     * Logs the string form of the show being displayed when the view model is cleared.
     */
    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared($show")
    }

    override fun launchIntent(intent: Intent) {
        
    }

    override fun goBack() {
        
    }
}
