/*
 * Receives click callbacks from feed items on a show's detail screen and passes some of them to
 * the bound view. Button, title, title action, podcast, navigation and series clicks go straight
 * through, and a download click sends the chosen podcast together with every podcast in items. The
 * other feed callbacks have empty bodies, so those clicks do nothing here. Each forward uses the
 * nullable view, so a click with no view bound is dropped.
 */
package app.show.feed

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.download.DownloadRequest as NavigationItem
import com.bellavex.model.BaseItem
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

class ShowDetailViewModel : BaseViewModel<ShowDetailViewModel.ShowDetailViewModelListener>(), FeedItemListener {

    /**
     * Holds mixed BaseItem entries. The download handler hands the podcast entries of this list to
     * the view as the podcast list.
     */
    var items = MutableLiveData<List<BaseItem>>()

    /**
     * Implemented by the screen; onPodcastSelected is the only callback that takes a list, and it
     * serves the download click.
     */
    interface ShowDetailViewModelListener : BaseView<ShowDetailViewModel> {

        fun onNavigationItemClicked(item: NavigationItem)

        fun onPodcastClicked(podcastItem: PodcastItem)

        fun onPodcastSelected(podcastItem: PodcastItem, items: List<PodcastItem>)

        fun onTitleClicked(item: TitleItem)

        fun onButtonClicked(item: ButtonItem)

        fun onTitleActionClicked(item: TitleItem)

        fun onSeriesClicked(seriesItem: SeriesItem)
    }

    /**
     * Article, category, live, event, publisher, mood and show clicks are all ignored by this view
     * model.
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

    /**
     * For example, items [title, podcast A, button, podcast B] with B clicked calls
     * onPodcastSelected(B, [A, B]); the filter keeps the list order.
     */
    override fun onPodcastDownloadClicked(podcastItem: PodcastItem) {
        // items must hold a value before a download click. Only the podcast entries items holds
        // are passed to the view alongside the chosen podcast.
        view?.onPodcastSelected(podcastItem, items.value!!.filterIsInstance<PodcastItem>())
    }

    override fun onNavigationItemClicked(item: NavigationItem) {
        view?.onNavigationItemClicked(item)
    }

    /**
     * Left empty, while onSeriesClicked below forwards series clicks to the view.
     */
    override fun openSeries(item: SeriesItem) {
        
    }

    override fun onSeriesClicked(seriesItem: SeriesItem) {
        view?.onSeriesClicked(seriesItem)
    }
    /**
     * Intent launches and back navigation requested by feed items are not handled here.
     */
    override fun launchIntent(intent: Intent) {
        
    }

    override fun goBack() {
        
    }
}
