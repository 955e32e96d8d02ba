package com.bellavex.viewmodel.activity.home

import android.content.Intent
import com.bellavex.model.deeplink.DeepLinkManager
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.user.ShuffleUser
import com.bellavex.viewmodel.view.TabVM
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import session.AppSession

/**
 * The home tabs: an index out of range opens nothing, a tab opens its page and is the only one
 * shown, guests are sent back from Music and Liked, and with no deep link pending none is handled.
 */
@RunWith(AppTestRunner::class)
class HomeActivityVMTest {

    private class Home : HomeActivityVM.HomeActivityView {
        val calls = ArrayList<String>()
        override fun showMusic() { calls.add("music") }
        override fun openPublisher(publisher: PublisherItem) {}
        override fun openShow(show: ShowItem) {}
        override fun showArticle() {}
        override fun showEvents() {}
        override fun showVideo() {}
        override fun showDiscover() { calls.add("discover") }
        override fun openLiked(selectedIndex: Int) { calls.add("liked") }
        override fun showSeries(series: SeriesItem) {}
        override fun showPodcasts(selectedIndex: Int, reload: Boolean) { calls.add("podcasts $selectedIndex") }
        override fun showStations() { calls.add("stations") }
        override fun onClose() {}
        override fun refreshLayout() {}
        override fun resetLayout() {}
        override fun openUrl(url: String?) {}
        override fun onEmptyCallback() {}
        override fun hideGdpr() {}
        override fun openPrivacyPolicy() {}
        override fun launchIntent(intent: Intent) {}
        override fun goBack() { calls.add("back") }
        override fun openSeries(series: SeriesItem?) {}
    }

    private fun home(guest: Boolean): Pair<HomeActivityVM, Home> {
        AppSession.getInstance().user = ShuffleUser().apply { isAnonymous = guest }
        val vm = HomeActivityVM()
        val view = Home()
        vm.view = view
        val types = listOf(TabVM.TabType.DISCOVER, TabVM.TabType.STATIONS, TabVM.TabType.PODCASTS,
            TabVM.TabType.MUSIC, TabVM.TabType.LIKED)
        types.forEachIndexed { i, type -> vm.tabs[i].setTab(vm, type, i, 0, 0, false) }
        return vm to view
    }

    @After
    fun signOut() {
        AppSession.getInstance().user = null
    }

    @Test
    fun aTabOpensItsPageAloneAndAnIndexOutOfRangeOpensNothing() {
        val (vm, view) = home(guest = false)

        vm.changeTab(-1)
        vm.changeTab(5)
        assertEquals(emptyList<String>(), view.calls)

        vm.changeTab(2)
        vm.changeTab(0)
        assertEquals(listOf("podcasts 0", "discover"), view.calls)
        assertEquals(listOf(true, false, false, false, false), vm.tabs.map { it.visible.value })
    }

    @Test
    fun guestsAreSentBackFromMusicAndLiked() {
        val (vm, view) = home(guest = true)

        vm.changeTab(3)
        vm.changeTab(4)
        assertEquals(listOf("back", "back"), view.calls)
        assertEquals(false, vm.tabs[3].visible.value)
    }

    @Test
    fun noPendingDeepLinkIsNotHandled() {
        DeepLinkManager.clearLink()
        val (vm, view) = home(guest = false)

        assertFalse(vm.handleDeepLink())
        assertEquals(emptyList<String>(), view.calls)
    }
}
