/*
 * Wires a Player into the shared StationViewModel playback state, fills the banner state, and
 * relays some feed clicks to the attached HomeFeedView. attachPlayer first hooks the tracker to
 * the player and tells the view that content is ready. Only then does it apply whichever optional
 * repos and manager were passed. Most FeedItemListener handlers are empty. goBack, openSeries,
 * launchIntent, onNavigateBack and onRetry forward to the view, and do nothing while no view is
 * attached. The class and its overrides are open, so subclasses can replace the empty handlers.
 */
package ui.home

import android.content.Intent
import app.download.DownloadRequest
import app.items.BannerListModel
import app.items.StationViewModel
import com.bellavex.App as AppInstance
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.banners.BannerRepo
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.events.EventItem
import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.stations.StationRepo
import com.bellavex.view.adapter.feed.FeedItemListener
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import ui.access.AccessGuard

open class HomeFeedPresenter<Z : HomeFeedPresenter.HomeFeedView<*>> : AccessGuard<Z>(), StationViewModel.StationListener, FeedItemListener {

    /**
     * Callbacks that the presenter forwards to the screen; AccessListener supplies the rest of the
     * view contract.
     */
    interface HomeFeedView<Z : AccessGuard<*>> : AccessListener<Z> {
        fun onNavigateBack()
        fun notifyContentReady()

        fun onRetry()
    }

    /**
     * Shared playback state: attachPlayer fills it, and it reports back to this presenter as its
     * StationListener.
     */
    val playbackState = StationViewModel()
    val bannerState = BannerListModel()

    /**
     * Each optional argument defaults to null, and its block below is skipped when it is not
     * passed.
     */
    fun attachPlayer(title: String, player: Player, stationRepo: StationRepo? = null, freeListenRepo: FreeListenRepo? = null, bannerRepo: BannerRepo? = null, revenueCatManager: RevenueCatManager? = null) {
        playbackState.listener = this
        playbackState.title.setValue(title)
        playbackState.tracker.player = player
        // The tracker is seeded with the player's current source before it is registered as a
        // listener.
        playbackState.tracker.source.setValue(player.currentSource)
        player.addListener(playbackState.tracker)
        // refreshState runs only after the tracker is registered, so whatever the player reports
        // can reach it.
        player.refreshState()

        // The view is told content is ready before the loading, trial and banner values below are
        // applied.
        notifyContentReady()

        // The loading flag takes the manager's isPremium value.
        revenueCatManager?.let { playbackState.loading = it.isPremium }

        freeListenRepo?.let {
            // Trial data is applied only when hasTrials is set; otherwise the helper keeps its
            // previous title and loading value.
            if (RevenueCatManager.hasTrials) {
                playbackState.helper.title = it.listens
                playbackState.helper.loading.setValue(it.enabled)
            }
        }

        stationRepo?.let {
            val session = AppInstance.session
            val context = session?.context
            val resources = context?.resources
            // The stations title resolves only when session, context and resources all exist;
            // otherwise it is null and can never equal the non-null title. For example, a title
            // equal to the main_title_stations string selects StationRepo.selectedStation.
            val stationsTitle = if (session != null && context != null && resources != null) resources.getString(R.string.main_title_stations) else null
            if (title == stationsTitle) playbackState.station = StationRepo.selectedStation
        }

        // Copies the repo's banner items and enabled flag into the banner state.
        bannerRepo?.let { bannerState.apply {
                banners.setValue(it.bannerItems)
                loading.setValue(it.enabled)
            }
        }
    }

    /**
     * Clicks with empty bodies are ignored here; subclasses may override them.
     */
    override fun onPodcastClicked(podcastItem: PodcastItem) {}
    override fun onPodcastPlayClicked(podcastItem: PodcastItem) {}
    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {}
    override fun onArticleOpened(item: ArticleItem) {}
    override fun onArticleShared(item: ArticleItem) {}
    override fun onNavigationItemClicked(request: DownloadRequest) {}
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

    override fun onNavigateBack() { view?.onNavigateBack() }
    /**
     * Public, so it can be called again besides the call inside attachPlayer; it does nothing
     * without a view.
     */
    fun notifyContentReady() { view?.notifyContentReady() }

    override fun onRetry() { view?.onRetry() }

}
