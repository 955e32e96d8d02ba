package com.bellavex.view.activity.home

import session.AppSession
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bellavex.App as AppInstance
import app.webview.ArticleWebFragment
import app.events.EventsFragment
import ui.video.VideoFragment
import com.bellavex.model.BaseItem
import com.bellavex.model.alert.FreeListenAlertRepo
import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.model.lastplayed.LastPlayedRepo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.queue.QueueManager
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.browser.BrowserActivity
import com.bellavex.view.fragment.home.discover.DiscoverFragment
import com.bellavex.view.fragment.home.liked.LikedFragment
import com.bellavex.view.fragment.home.music.MusicFragment
import com.bellavex.view.fragment.home.podcasts.PodcastsFragment
import com.bellavex.view.fragment.home.podcasts.publishers.PodcastNetworkFragment
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.bellavex.view.fragment.home.podcasts.series.SeriesFragment
import com.bellavex.view.fragment.home.stations.StationsFragment
import com.bellavex.viewmodel.activity.home.HomeActivityVM
import com.bellavex.viewmodel.view.TabVM
import com.renvolia.framework.base.util.connectivity.NetworkType
import com.renvolia.framework.core.Core
import com.renvolia.framework.player.LastKnownService
import com.renvolia.framework.player.Player
import com.renvolia.framework.utils.connectivity.NetworkMonitor
import com.renvolia.framework.utils.connectivity.isOnline
import app.binding.HomeBinding
import ie.communicorp.bellavex.R
import logging.logDebug
import monitor.NetworkListener
import app.fragments.OfflineDialogFragment
import app.overlay.IntroOverlayFragment
import showdetail.ShowDetailFragment
import app.ui.StatusBarColorHelper

/**
 * Implements HomeActivityView for the view model and NetworkListener for NetworkMonitor; it is
 * registered in onCreate and removed in onDestroy.
 */
class HomeActivity : BaseActivity(), HomeActivityVM.HomeActivityView, NetworkListener {

    lateinit var binding: HomeBinding
    lateinit var viewModel: HomeActivityVM

    var dialog: OfflineDialogFragment? = null

    val discoverFragment = DiscoverFragment()
    val stationsFragment = StationsFragment()
    val podcastsFragment = PodcastsFragment()
    val musicFragment = MusicFragment()
    val likedFragment = LikedFragment()

    /**
     * Page ids match the tab order: 0 Discover, 1 Stations, 2 Podcasts, 3 Music, 4 Liked. Starting
     * at -1 means the first load of any page always goes ahead.
     */
    var currentPage = -1

    // region LIFE-CYCLE CALLBACKS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before binding and viewModel are set, so nothing below runs in that case.
        if (needsCoreRestart()) return
        // bind layout (and view model)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home, null)
        viewModel = ViewModelProviders.of(this).get(HomeActivityVM::class.java)
        viewModel.view = this
        // get player
        val player = Player
        // get core prefs
        val prefs: SharedPreferences? = AppInstance.session?.preferences
        // select Discover when online, Podcasts when offline
        val networkAvailable = isOnline(this)
        // setup tabs
        val tabs = viewModel.tabs
        tabs[0].setTab(viewModel, TabVM.TabType.DISCOVER, R.drawable.ic_nav_home, R.drawable.ic_nav_home_active, R.string.main_navbar_home, networkAvailable)
        tabs[1].setTab(viewModel, TabVM.TabType.STATIONS, R.drawable.ic_nav_radio, R.drawable.ic_nav_radio_active, R.string.main_navbar_radio, false)
        tabs[2].setTab(viewModel, TabVM.TabType.PODCASTS, R.drawable.ic_nav_podcasts, R.drawable.ic_nav_podcasts_active, R.string.main_navbar_podcasts, !networkAvailable)
        tabs[3].setTab(viewModel, TabVM.TabType.MUSIC, R.drawable.ic_nav_music, R.drawable.ic_nav_music_active, R.string.main_navbar_music, false, AppInstance.session?.appId == "digicel")
        tabs[4].setTab(viewModel, TabVM.TabType.LIKED, R.drawable.ic_nav_like, R.drawable.ic_nav_like_active, R.string.main_navbar_liked, false)
        // prepare player (based on last player content)
        val lastPlayed = LastPlayedRepo.data.value
        // The fallback below also runs when the matched branch yields null, for example when
        // StreamRepo has no stream for the last played id. An empty history list behaves like no
        // history. An item already loaded (a screen made again on turning) is left as it is; the
        // stored copy of the last item played, which the player came back with, is set up as the
        // item it copies, when that is found.
        val restored = (player.currentService as? LastKnownService)?.let { known ->
            if (known.getSourceForService()?.isOnDemand() == true) lastPlayed?.lastOrNull { it.id == known.id && it is PodcastItem } else StreamRepo.getStream(known.id)
        }
        if (player.currentService == null || restored != null) (restored ?: lastPlayed?.lastOrNull())?.let { item ->
            when (item) {
                is PodcastItem -> {
                    val items = ArrayList<BaseItem>()
                    items.addAll(QueueManager.queue)
                    // The podcast goes ahead of the saved queue: queue [A, B] with last played P
                    // gives the playlist [P, A, B].
                    items.add(0, item)
                    player.setPlaylist(items)
                }
                is StreamItem -> StreamRepo.getStream(item.id.toString())?.let { stream ->
                    player.setPlaylist(listOf(stream))
                }
                is StationItem -> StreamRepo.getStream(item.id)?.let { stream ->
                    player.setPlaylist(listOf(stream))
                }
                else -> StationRepo.selectedStation.value?.id?.let { StreamRepo.getStationStream(it) }?.let { stream ->
                    player.setPlaylist(listOf(stream))
                }
            }
        } ?: run {
            // or default
            StationRepo.selectedStation.value?.id?.let { StreamRepo.getStationStream(it) }?.let { stream ->
                player.setPlaylist(listOf(stream))
            }
        }
        // The last played list can come after Home is made: the stored copy of an episode is then
        // set up once the list holds it, as above.
        LastPlayedRepo.data.observe(this, Observer { list ->
            (player.currentService as? LastKnownService)?.let { known -> list.lastOrNull { it.id == known.id && it is PodcastItem } }?.let { item ->
                player.setPlaylist(ArrayList<BaseItem>(QueueManager.queue).apply { add(0, item) })
            }
        })
        // setup view model (player)
        viewModel.coordinator.attachPlayer(player)
        viewModel.coordinator.listener = viewModel
        // setup view model

        viewModel.view?.bindViewModel(viewModel)
        viewModel.prefs = prefs

        // The cast throws if the session user is null or is not a ShuffleUser.
        val session = AppSession.getInstance().getUser() as ShuffleUser
        CategoryRepo.updateSelected(session)
        SeriesRepo.updateSelected(session)
        BellaVexAnalytics.updateSwrveMarket(session.marketId)


        // setup listeners
        binding.lifecycleOwner = this
        // handle starting tab
        if (!checkConnectivity()) {
            // no internet connection, start in Podcasts
            showPodcasts(1, false)

        } else {
            // check for deep link
            if (!viewModel.handleDeepLink()) {
                // check default tab
                val config = Core.getFeedConfig()
                val defaultTab = config?.getValue("misc", "defaultTab")
                if (defaultTab != null) {
                    // A non-numeric value falls back to tab 0. An index at or past the tab count
                    // also lands on tab 0: "3" opens Music, while "9" with five tabs opens
                    // Discover.
                    val intTab = defaultTab.toIntOrNull() ?: 0
                    // update appearance of tab
                    viewModel.tabs[0].visible.setValue(false)


                    if (intTab < viewModel.tabs.size) {
                        val tab = viewModel.tabs[intTab]
                        tab.listener?.notifyTabChanged(tab, 0)
                    } else {
                        // default to home
                        val tab = viewModel.tabs[0]
                        tab.listener?.notifyTabChanged(tab, 0)
                    }
                }
            }
        }
        // setup network monitor
        NetworkMonitor.addListener(this)

        // Each tab binding needs its own lifecycle owner so its LiveData-bound expressions update.
        binding.tabDiscover.lifecycleOwner = this
        binding.tabStations.lifecycleOwner = this
        binding.tabPodcasts.lifecycleOwner = this
        binding.tabMusic.lifecycleOwner = this
        binding.tabLiked.lifecycleOwner = this

        // show new free-listen alerts when they change
        FreeListenAlertRepo.alerts.observe(this, Observer {
            // Observing with this activity ties the observer to its lifecycle, so it is removed on
            // destroy.
            FreeListenAlertRepo.showNewAlert(supportFragmentManager)
        })
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation.
        viewModel.handleDeepLink()
        checkConnectivity()

        // listener for active subs
        RevenueCatManager.getCurrentSubscriptions {
            logDebug(this, "Revenue Cat updated customer info")
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // remove listeners
        NetworkMonitor.listeners.remove(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request 10014 has returned, clear its pending state
        if (requestCode == 10014) {
            viewModel.requestPending.setValue(false)
        }
    }

    // endregion

    // region HANDLE BACK KEY PRESSED
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                logDebug(this, "handleBackPress()")
                logDebug(this, "fragmentManager.getBackStackEntryCount: ${supportFragmentManager.backStackEntryCount}")
                // With an empty back stack the activity finishes; otherwise only the top fragment
                // is removed.
                if (supportFragmentManager.backStackEntryCount < 1) finish() else removeFragmentOnTop2()
            }
            else -> { }
        }

        // Back is always consumed here, so the default back handling never runs.
        return if (keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }


    // endregion

    // region OVERRIDE METHODS - HomeActivityView
    override fun bindViewModel(vm: ViewModel) {
        binding.setViewModel(vm as HomeActivityVM)
    }

    override fun onEmptyCallback() { }

    // The deep-linked article opens on the article page, as a tapped article does.
    override fun showArticle() {
        viewModel.article?.let { addFragmentOnTop2(ArticleWebFragment(url = it.url, article = it)) }
    }

    override fun showEvents() {
        addFragmentOnTop2(EventsFragment())
    }

    override fun showVideo() {
        addFragmentOnTop2(VideoFragment())
    }

    override fun onClose() { }

    override fun refreshLayout() { }

    override fun resetLayout() { }

    override fun hideGdpr() {
        logDebug(this, "hideGDPR()")
        val layout = binding.lytGdpr
        // A visible banner slides up by its own height over 500 ms, so a 300 px banner moves from
        // 0 to -300. Any other state is hidden at once.
        if (layout.visibility == View.VISIBLE) {
            val anim = TranslateAnimation(0.0f, 0.0f, 0.0f, -layout.height.toFloat())
            anim.duration = 500
            anim.setAnimationListener(HideViewOnAnimationEnd(layout))
            layout.startAnimation(anim)
        } else {
            layout.visibility = View.GONE
        }
    }

    override fun openPrivacyPolicy() {
        logDebug(this, "privacy()")
        val browserIntent = Intent(this, BrowserActivity::class.java)
        val config = Core.getFeedConfig()
        logDebug(this, "privacyUrl: ${config?.getValue("urls", "privacyUrl")}")
        browserIntent.putExtra("title", getString(R.string.privacy_title))
        // The extra is null when there is no feed config or no privacyUrl entry.
        browserIntent.putExtra("url", config?.getValue("urls", "privacyUrl"))
        startActivity(browserIntent)
    }

    override fun showDiscover() {
        logDebug(this, "loadDiscoverPage()")
        // show alert?
        val s = AppInstance.session?.preferences
        if (s != null) {
            // Each intro overlay shows once per install. The flag is written before showing, so a
            // dismissed or interrupted overlay is not shown again. With no preferences no overlay
            // is shown.
            if (!s.contains("overlay_discover")) {


                val alert = IntroOverlayFragment.Factory.newInstance(0)
                AppInstance.session?.preferences?.edit()?.putBoolean("overlay_discover", true)?.apply()
                alert.show(supportFragmentManager, alert.tag)
            }
        }

        // check that we need to update page
        try {
            // pop all fragments from the back stack
            popFragmentsOnTop2()

            if (currentPage != 0) {

                currentPage = 0


                val transaction = supportFragmentManager.beginTransaction()

                // show Discover frag
                transaction.replace(R.id.lytContentFrame, discoverFragment, null)

                // commit the transaction to view
                transaction.commit()
            }

        } catch (e: Exception) { currentPage = -1 }

    }

    override fun showStations() {
        logDebug(this, "loadStationsPage()")
        // show alert?
        val s = AppInstance.session?.preferences
        if (s != null) {
            if (!s.contains("overlay_station")) {
                val alert = IntroOverlayFragment.Factory.newInstance(1)
                AppInstance.session?.preferences?.edit()?.putBoolean("overlay_station", true)?.apply()
                alert.show(supportFragmentManager, alert.tag)
            }
        }

        // check that we need to update page
        try {
            // pop all fragments from the back stack
            popFragmentsOnTop2()

            if (currentPage != 1) {
                currentPage = 1

                val station = StationRepo.selectedStation.value
                station?.let {
                    val brandAccent = it.brandAccent
                    // Without a brand accent the status bar keeps its current style.
                    if (brandAccent != null) {
                        StatusBarColorHelper.applyStatusBarStyle(brandAccent, getWindow())
                    }
                }

                
                // Update view

                val transaction = supportFragmentManager.beginTransaction()


                // show Stations frag
                transaction.replace(R.id.lytContentFrame, stationsFragment, null)

                // commit the transaction to view
                transaction.commit()
            }


        } catch (e: Exception) { currentPage = -1 }

    }

    override fun showPodcasts(initialTab: Int, disablePaging: Boolean) {
        logDebug(this, "loadPodcastsPage()")
        // show alert?
        val s = AppInstance.session?.preferences
        if (s != null) {
            if (!s.contains("overlay_podcast")) {
                val alert = IntroOverlayFragment.Factory.newInstance(2)
                AppInstance.session?.preferences?.edit()?.putBoolean("overlay_podcast", true)?.apply()
                alert.show(supportFragmentManager, alert.tag)
            }
        }

        // check that we need to update page
        try {
            // pop all fragments from the back stack
            popFragmentsOnTop2()

            // initialTab and pagingDisabled are applied only when switching to this page; if
            // Podcasts is already showing, the new values are ignored.
            if (currentPage != 2) {
                currentPage = 2
                // set initial tab
                podcastsFragment.initialTab = initialTab
                // set paging disabled
                podcastsFragment.pagingDisabled = disablePaging

                // Update view

                val transaction = supportFragmentManager.beginTransaction()

                // show Podcast frag
                transaction.replace(R.id.lytContentFrame, podcastsFragment, null)

                // commit the transaction to view
                transaction.commit()
            }

        } catch (e: Exception) { currentPage = -1 }

    }

    override fun openLiked(startPos: Int) {
        logDebug(this, "loadLikedPage()")
        // show alert?
        val s = AppInstance.session?.preferences
        if (s != null) {
            if (!s.contains("overlay_liked")) {
                val alert = IntroOverlayFragment.Factory.newInstance(4)
                AppInstance.session?.preferences?.edit()?.putBoolean("overlay_liked", true)?.apply()
                alert.show(supportFragmentManager, alert.tag)
            }
        }

        // check that we need to update page

        try {
            // pop all fragments from the back stack
            popFragmentsOnTop2()

            // startPos is applied only when switching to this page; it is ignored while Liked is
            // already showing.
            if (currentPage != 4) {
                currentPage = 4
                // set the starting position
                likedFragment.selectedTab = startPos

                // Update view

                val transaction = supportFragmentManager.beginTransaction()

                // show Liked frag
                transaction.replace(R.id.lytContentFrame, likedFragment, null)

                // commit the transaction to view
                transaction.commit()
            }


        } catch (e: Exception) { currentPage = -1 }


    }

    override fun showMusic() {
        logDebug(this, "loadMusicPage()")
        // show alert?
        val s = AppInstance.session?.preferences
        if (s != null) {
            if (!s.contains("overlay_music")) {
                val alert = IntroOverlayFragment.Factory.newInstance(3)
                AppInstance.session?.preferences?.edit()?.putBoolean("overlay_music", true)?.apply()
                alert.show(supportFragmentManager, alert.tag)
            }
        }

        // check that we need to update page
        try {
            // pop all fragments from the back stack
            popFragmentsOnTop2()

            if (currentPage != 3) {
                currentPage = 3

                // Update view

                val transaction = supportFragmentManager.beginTransaction()

                // show Music frag
                transaction.replace(R.id.lytContentFrame, musicFragment, null)

                // commit the transaction to view
                transaction.commit()
            }

        } catch (e: Exception) { currentPage = -1 }

    }

    override fun openShow(show: ShowItem) {
        addFragmentOnTop2(ShowDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable("intent_show", show)
                putSerializable("intent_schedule", null)
            }
        })
    }

    override fun showSeries(selectedSeries: SeriesItem) {
        // show series detail
        addFragmentOnTop2(SeriesDetailFragment().apply {
            arguments = Bundle().apply {
                // A series with no id is passed as -1.
                putInt("intent_series",
                       selectedSeries.id ?: -1)
            }
        })
    }

    override fun openUrl(url: String?) {
        // A null url opens nothing.
        url?.let {
            val intent = Intent(this, BrowserActivity::class.java)
            intent.putExtra("title", "")
            intent.putExtra("url", it)
            startActivity(intent)
        }
    }

    override fun openPublisher(publisher: PublisherItem) {
        val c = Core.getFeedConfig()
        val config = c?.getValue("misc", "networksEnabled")
        // Only the exact string "true" enables network pages; "TRUE", "1" or a missing value all
        // count as disabled.
        val networkPage = config != null && config.toBooleanStrictOrNull() == true
        // check if feed supports podcast networks
        if (networkPage && (publisher.networkId != null)) {
            addFragmentOnTop2(PodcastNetworkFragment().apply {
                arguments = Bundle().apply {
                    putInt("intent_publisher",
                           publisher.id ?: -1)
                }
            })
        } else {
            // fall-back onto normal Series page
            addFragmentOnTop2(SeriesFragment(publisher.title, SeriesRepo.getSeries(publisher)))
        }
    }

    // endregion

    // region NETWORK TYPE LISTENER
    override fun onNetworkChanged(type: NetworkType) {
        if (isFinishing) return
        viewModel.busy.setValue(true)

        // Dismissing a dialog after state is saved would throw. In that case the reference is kept
        // and cleared on a later change.
        if (!supportFragmentManager.isStateSaved) {
            // dismiss any current dialog
            dialog?.dismiss()
            dialog = null
        }
    }
    // endregion

    // region HELPER METHODS
    fun checkConnectivity(): Boolean {
        viewModel.busy.setValue(isOnline(this))

        // The offline dialog is requested only when isOnline reports no connection.
        if (viewModel.busy.value == false) {
            // set as busy before showing offline dialog
            viewModel.busy.setValue(true)

            // we are not connected
            showOfflineDialog()
        }

        return isOnline(this)
    }

    override fun showOfflineDialog() {
        // At most one offline dialog at a time: a new one is shown only while dialog is null, and
        // never while the activity is finishing.
        if (isFinishing) return else if (dialog == null) {
            if (viewModel.busy.value == true) {
                viewModel.busy.setValue(false)
                try {
                    // show offline dialog
                    val offlineDialog = OfflineDialogFragment()
                    dialog = offlineDialog
                    offlineDialog.show(supportFragmentManager, offlineDialog.tag)
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }
    // endregion

    // region FRAGMENT HELPERS
    fun popFragmentsOnTop2() {
        logDebug(this, "popFragmentsOnTop2()")
        if (supportFragmentManager.backStackEntryCount > 0) {
            // popBackStackImmediate pops synchronously, so the count drops on each pass and the
            // loop stops at zero.
            while (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStackImmediate()
        }
    }
    // endregion
}
