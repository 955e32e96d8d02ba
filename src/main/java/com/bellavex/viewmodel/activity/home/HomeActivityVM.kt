/*
 * Turns a pending deep link into tab switches and view calls for the home screen, and keeps which
 * of five tabs is visible. handleDeepLink reads the link from DeepLinkManager and calls changeTab
 * or the view for its action type. For some actions it starts a background feed load that later
 * plays a podcast or opens an article. changeTab feeds into notifyTabChanged, which blocks guests
 * from two tabs, marks only the selected tab visible and asks the view to load that tab's layout.
 * The view is reached through the nullable view property, so every callback is skipped while no
 * view is attached.
 */
package com.bellavex.viewmodel.activity.home

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import ui.access.AccessGuard
import com.bellavex.App as AppInstance
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.articles.ArticleFeed
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.deeplink.DeepLinkActionType
import com.bellavex.model.deeplink.DeepLinkManager
import com.bellavex.model.podcasts.PodcastFeed
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.publishers.PublisherRepo
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.shows.ShowRepo
import com.bellavex.model.user.ShuffleUser
import com.bellavex.viewmodel.view.TabVM
import com.swrve.sdk.v0_2
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils
import app.items.PlayerViewModel
import session.AppSession

/**
 * Acts as the player's and every tab's listener, so tab taps and closes from the player come back
 * through notifyTabChanged and onClose.
 */
class HomeActivityVM : AccessGuard<HomeActivityVM.HomeActivityView>(), PlayerViewModel.PlayerListener, TabVM.TabListener {

    /**
     * Callbacks the activity implements. The view model only decides which screen to show and
     * leaves navigation to these methods.
     */
    interface HomeActivityView : AccessGuard.AccessListener<HomeActivityVM> {

        fun showMusic()

        fun openPublisher(publisher: PublisherItem)

        fun openShow(show: ShowItem)

        fun showArticle()

        fun showEvents()

        fun showVideo()

        fun showDiscover()

        fun openLiked(selectedIndex: Int)

        fun showSeries(series: SeriesItem)

        fun showPodcasts(selectedIndex: Int, reload: Boolean)

        fun showStations()

        fun onClose()

        fun refreshLayout()

        fun resetLayout()

        fun openUrl(url: String?)

        fun onEmptyCallback()

        fun hideGdpr()

        fun openPrivacyPolicy()
    }

    var prefs: SharedPreferences? = null

    /** The article a deep link loaded last, which the view's showArticle opens. */
    var article: ArticleItem? = null

    val coordinator = PlayerViewModel()

    /**
     * handleDeepLink assumes these positions: 0 for Discover links, 1 for Stations and Show links,
     * 2 for Podcasts, Series and Publisher links, 3 for Music and 4 for Liked. notifyTabChanged
     * treats positions 3 and 4 as closed to guests.
     */
    val tabs = listOf(
        TabVM(),
        TabVM(),
        TabVM(),
        TabVM(),
        TabVM(),
    )

    val busy = MutableLiveData<Boolean>()
    val ready = MutableLiveData(false)

    /** True while the activity waits for the answer to its request 10014. */
    val requestPending = MutableLiveData<Boolean>()


    /**
     * Shows the tab at this position as if it had been tapped, always passing 0 as the selected
     * index.
     */
    fun changeTab(index: Int) {

        SdkUtils.logDebug(this, "changeTab($index)")
        // Out-of-range positions are ignored, so changeTab(5) or changeTab(-1) does nothing.
        if (index < 0 || index >= tabs.size) return

        notifyTabChanged(tabs[index], 0)
    }

    /**
     * Returns false when no link is pending, otherwise true, even for an action type with no
     * branch. The link is cleared on both paths, so a second call with no new link returns false.
     */
    fun handleDeepLink(): Boolean {

        SdkUtils.logDebug(this, "handleDeepLink()")
        SdkUtils.logDebug(this, "DeepLinkManager.deepLink: ${DeepLinkManager.deepLink}")


        // not a deep link, exit quietly
        val link = DeepLinkManager.deepLink ?: run {
            SdkUtils.logDebug(this, "No deep link handled")
            // Clearing here also covers the case where the manager holds nothing, so no old state
            // carries into the next call.
            DeepLinkManager.clearLink()
            return false
        }


        // An external URL goes straight to the view and skips every action branch below.
        if (link.isExternalUrl) {

            SdkUtils.logDebug(link, "Open URL in browser [${link.externalUrl}]")
            view?.openUrl(link.externalUrl)
        }
        else {

            SdkUtils.logDebug(link, "Handle as a deep link [$link]")

            when (link.action) {

                DeepLinkActionType.DISCOVER -> changeTab(0)
                DeepLinkActionType.PODCASTS -> changeTab(2)
                DeepLinkActionType.MUSIC -> changeTab(3)
                DeepLinkActionType.LIKED -> changeTab(4)
                DeepLinkActionType.STATIONS -> {

                    changeTab(1)

                    // Any non-null first segment just reopens the stations screen. Its value is
                    // not read.
                    link.segment1?.let {
                        view?.showStations()
                    }
                }
                DeepLinkActionType.SHOW -> {

                    // open the Stations tab
                    if (link.segment1 == null) changeTab(1)
                    else {

                        // The comparison with false means a null isInternal behaves like true, and
                        // the tab is not switched. Only links marked external switch tabs before
                        // the item opens.
                        if (link.isInternal == false) changeTab(1)

                        // A missing or non-numeric id becomes -1 and is still passed to the
                        // repository lookup.
                        val id = link.segment1?.toIntOrNull() ?: -1

                        SdkUtils.logDebug(link, "showId: $id")

                        ShowRepo.getShow(id)?.let { show ->

                            view?.openShow(show)
                            var episodeId = -1
                            // Only the text before the first "$" is parsed. For "42$abc" the
                            // episode id is 42. For "abc" it stays -1, and loadDeepLinkPodcast is
                            // still called with -1.
                            link.segment2?.split("$")?.firstOrNull()?.let { id ->
                                id.toIntOrNull()?.let {
                                    episodeId = it
                                }
                                SdkUtils.logDebug(link, "episodeId: $episodeId")
                                loadDeepLinkPodcast(episodeId)
                            }
                        }
                    }
                }
                DeepLinkActionType.SERIES -> {

                    // open the Podcasts tab
                    if (link.segment1 == null) changeTab(2)
                    else {

                        // Same rule as for shows: a null isInternal leaves the current tab in
                        // place.
                        if (link.isInternal == false) changeTab(2)

                        val id = link.segment1?.toIntOrNull() ?: -1

                        SdkUtils.logDebug(link, "seriesId: $id")

                        SeriesRepo.getSeries(id)?.let { series ->

                            view?.showSeries(series)

                            var episodeId = -1
                            // Same episode parsing as for shows. A series with no second segment
                            // only opens the series screen.
                            link.segment2?.split("$")?.firstOrNull()?.let { id ->
                                id.toIntOrNull()?.let {
                                    episodeId = it
                                }
                                SdkUtils.logDebug(link, "episodeId: $episodeId")
                                loadDeepLinkPodcast(episodeId)
                            }
                        }
                    }
                }
                DeepLinkActionType.ARTICLE -> {

                    SdkUtils.logDebug(link, "DeepLinkActionType.ARTICLE")

                    SdkUtils.logDebug(link, "segment1: ${link.segment1}")

                    // open the Discover tab
                    if (link.segment1 == null) changeTab(0)
                    else {

                        if (link.isInternal == false) changeTab(0)

                        var id = -1
                        // A non-numeric segment leaves id at -1, which is then passed to
                        // getArticleFeedUrl.
                        link.segment1?.toIntOrNull()?.let {
                            id = it
                        }

                        SdkUtils.logDebug(link, "articleId: $id")

                        val communicorpHeader = CommunicorpHeader()

                        // If no feed URL comes back, nothing is loaded and the tab stays where the
                        // branch above left it.
                        Api.getArticleFeedUrl(id)?.let { feedUrl ->

                            val request = FeedRequest("DeepLinkArticleFeed", feedUrl, headerBuilder = communicorpHeader.headerBuilder)

                            val feed = ArticleFeed(FeedConfig(loader = HttpFeedLoader(request)), communicorpHeader.onRequest)

                            // The article loads in a new scope on the main thread. handleDeepLink
                            // has already returned true by the time results arrive.
                            CoroutineScope(Dispatchers.Main).launch {

                                val channel = feed.startFeedAsync(this)
                                try {
                                    // Reads results until the feed closes its channel. Every
                                    // successful result replaces article and opens it again.
                                    for (i in channel) {

                                        if (i.success == true) {

                                            SdkUtils.logFine(this, "Deep Link Article feed loaded successfully")
                                            SdkUtils.logFine(this, "Deep Link Article: ${i.item}")

                                            (i.item as ArticleItem?)?.let { item ->
                                                view?.let { v ->
                                                    v0_2.N(item)
                                                    // Stored before showArticle, because the view reads
                                                    // this field to know which article to open.
                                                    article = item
                                                    v.showArticle()
                                                }
                                            }
                                        } else {

                                            if (i.error != null) {

                                                SdkUtils.logWarning(i.error, i.error, "Problem loading Deep Link Podcast feed")
                                            } else {

                                                SdkUtils.logTrace(this, "Problem loading Deep Link Podcast feed")
                                            }
                                        }
                                    }
                                } finally {
                                    // Cancels the channel when the loop ends, throws or is
                                    // cancelled.
                                    channel.cancel()
                                }
                            }
                        }
                    }
                }
                DeepLinkActionType.APP_LISTING -> {

                    // External links open the Discover screen under the store page, and internal
                    // links leave the screen as it is.
                    if (link.isInternal == false) view?.showDiscover()

                    // The store listing URL is built from the running app's package name. If the
                    // session or its context is null, the name interpolates as "null".
                    view?.openUrl("https://play.google.com/store/apps/details?id=${AppInstance.session?.context?.packageName}")
                }
                DeepLinkActionType.WEB -> {

                    if (link.isInternal == false) view?.showDiscover()
                    view?.openUrl(link.url)
                }
                DeepLinkActionType.PUBLISHER -> {

                    // open the Podcasts tab
                    if (link.segment1 == null) changeTab(2)
                    else {

                        if (link.isInternal == false) changeTab(2)

                        val id = link.segment1?.toIntOrNull() ?: -1

                        SdkUtils.logDebug(link, "publisherId: $id")

                        // An unknown publisher id opens nothing, but the tab switch above has
                        // already happened.
                        PublisherRepo.getItem(id)?.let { pub ->

                            view?.openPublisher(pub)
                        }
                    }
                }
                // The events and video pages open over Discover
                DeepLinkActionType.EVENTS -> {
                    changeTab(0)
                    view?.showEvents()
                }
                DeepLinkActionType.VIDEO -> {
                    changeTab(0)
                    view?.showVideo()
                }
                else -> {}
            }
        }

        // Reached for every handled action, including ones whose lookups found nothing.
        SdkUtils.logDebug(link, "Deep link handled")

        DeepLinkManager.clearLink()

        // true if a deep link has been handled
        return true
    }

    /**
     * Fetches one podcast feed for the given episode id and starts playback of each item the feed
     * delivers successfully.
     */
    private fun loadDeepLinkPodcast(id: Int) {

        val communicorpHeader = CommunicorpHeader()

        Api.getPodcastFeedUrl(id)?.let { feedUrl ->

            val request = FeedRequest("DeepLinkPodcastFeed", feedUrl, headerBuilder = communicorpHeader.headerBuilder)

            val feed = PodcastFeed(FeedConfig(loader = HttpFeedLoader(request)), communicorpHeader.onRequest)

            // Runs in its own main-thread scope, so it lives on after the caller returns.
            CoroutineScope(Dispatchers.Main).launch {

                val channel = feed.startFeedAsync(this)
                try {
                    for (i in channel) {

                        if (i.success == true) {

                            SdkUtils.logFine(this, "Deep Link Podcast feed loaded successfully")
                            SdkUtils.logFine(this, "Deep Link Podcast: ${i.item}")

                            (i.item as PodcastItem?)?.play(null)
                        } else {

                            if (i.error != null) {

                                SdkUtils.logWarning(i.error, i.error, "Problem loading Deep Link Podcast feed")
                            } else {

                                SdkUtils.logTrace(this, "Problem loading Deep Link Podcast feed")
                            }
                        }
                    }
                } finally {
                    // Cancels the channel on normal completion, error or cancellation, as in the
                    // article load.
                    channel.cancel()
                }
            }
        }
    }

    /**
     * Forwards the close request to the view unchanged.
     */
    override fun onClose() {

        view?.onClose()
    }

    /**
     * Called both by tab taps and by changeTab. selectedIndex is passed on only to the Podcasts
     * and Liked screens.
     */
    override fun notifyTabChanged(
        selectedTab: TabVM,
        selectedIndex: Int
    ) {

        SdkUtils.logDebug(this, "setOnTabSelected(${selectedTab.tabType.name})")

        // guests may not open the last two tabs, except in one app build
        val user = AppSession.getInstance().user as ShuffleUser
        // Compares by identity against positions 3 and 4, so a guest reaching those tabs either
        // way is caught here.
        if (user.isGuest && (selectedTab == tabs[3] || selectedTab == tabs[4])) {

            // Guests are blocked unless the session's appId equals one specific value, which lets
            // them through to the normal path below.
            if (AppInstance.session?.appId != "digicel") {

                // The view goes back and only the requested tab is hidden. The other tabs'
                // visibility is left unchanged, and no layout loads.
                view?.goBack()

                selectedTab.visible.setValue(false)
                return
            }
        }

        // hide or show each tab
        tabs.onEach { compareTab ->

            compareTab.visible.setValue(compareTab == selectedTab)
        }

        // load layout for tab when tapped
        when (selectedTab.tabType) {

            TabVM.TabType.DISCOVER -> view?.showDiscover()

            TabVM.TabType.STATIONS -> view?.showStations()

            TabVM.TabType.PODCASTS -> view?.showPodcasts(selectedIndex, false)

            TabVM.TabType.MUSIC -> view?.showMusic()

            TabVM.TabType.LIKED -> view?.openLiked(selectedIndex)

            else -> {}
        }
    }
}
