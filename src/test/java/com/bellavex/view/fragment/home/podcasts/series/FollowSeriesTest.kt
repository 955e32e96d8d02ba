package com.bellavex.view.fragment.home.podcasts.series

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.podcasts.PodcastCategoriesFragment
import app.ui.podcasts.SeriesFollowingFragment
import com.bellavex.App
import com.bellavex.BellaVexApplication
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.activity.home.HomeActivity
import com.google.android.material.tabs.TabLayout
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.URL

/**
 * Follow a series: the follow button of a series page follows it, and the Podcasts tab's
 * Following page then lists it; its Notifications switch turns the series' notifications on and off.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, qualifiers = "h800dp")
class FollowSeriesTest {

    @Test
    fun aFollowedSeriesIsListedOnTheFollowingPage() {
        val home = HomeStart.open()
        val page = followLaughTrack(home)
        page()!!.findViewById<View>(R.id.closeButton).performClick()
        val list = { home.supportFragmentManager.fragments.filterIsInstance<SeriesFragment>().firstOrNull()?.view }
        HomeStart.until { page() == null && list() != null }
        list()!!.findViewById<View>(R.id.closeButton).performClick()
        HomeStart.until { tabs(home) != null }
        tabs(home)!!.getTabAt(2)!!.view.performClick()
        val following = { home.podcastsFragment.childFragmentManager.fragments.filterIsInstance<SeriesFollowingFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val shown = { (following()?.adapter as ListAdapter<*, *>?)?.currentList.orEmpty().filterIsInstance<SeriesItem>().map { it.title } }
        HomeStart.until { (following()?.childCount ?: 0) > 1 && shown() == listOf("Laugh Track") }
        assertEquals(listOf("Laugh Track"), shown())
    }

    @Test
    fun theNotificationSwitchTurnsNotificationsOnThenOff() {
        val home = HomeStart.open()
        // The switch shows on the followed series' page, opened again.
        val followed = followLaughTrack(home)
        followed()!!.findViewById<View>(R.id.closeButton).performClick()
        HomeStart.until { followed() == null }
        val page = open(home, 1, "Laugh Track")
        val switch = { page()?.findViewById<CompoundButton>(R.id.notificationButton)?.takeIf { it.isShown } }
        HomeStart.until { switch() != null }
        for (on in listOf(true, false)) {
            switch()!!.performClick()
            HomeStart.until { switch()?.isChecked == on && URL("http://localhost:8080/users/me/notifications").readText().contains("\"enabled\":$on") }
            assertEquals(on, App.session!!.preferences!!.getBoolean("SettingsNotificationSeries5", !on))
        }
    }

    companion object {
        private fun tabs(home: HomeActivity) = home.podcastsFragment.view?.findViewById<TabLayout>(R.id.tabLayout)

        /** Podcasts -> Categories -> Comedy -> Laugh Track, then its Follow; returns the series page while it shows. */
        fun followLaughTrack(home: HomeActivity): () -> View? {
            tapComedy(home)
            return follow(home, 1, "Laugh Track")
        }

        /** Opens the series at the position of the category's grid that shows, then its Follow; returns its page while it shows. */
        fun follow(home: HomeActivity, position: Int, title: String): () -> View? {
            val page = open(home, position, title)
            val follow = page()!!.findViewById<View>(R.id.followButton)
            follow.performClick()
            HomeStart.until { follow.isSelected }
            return page
        }

        /** Opens the series at the position of the category's grid that shows; returns its page while it shows. */
        fun open(home: HomeActivity, position: Int, title: String): () -> View? {
            val grid = { home.supportFragmentManager.fragments.filterIsInstance<SeriesFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
            HomeStart.until { grid()?.findViewHolderForAdapterPosition(position) != null }
            grid()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val page = { home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()?.view }
            HomeStart.until { page()?.findViewById<TextView>(R.id.seriesTitle)?.text?.toString() == title }
            return page
        }

        /**
         * Podcasts -> Categories -> Comedy. The pager's page is read as laid out (an undrawn ViewPager doesn't end its
         * scroll here, so the page never counts as on screen), and the tests that tap it run on a tall screen.
         */
        fun tapComedy(home: HomeActivity) {
            home.findViewById<View>(R.id.tabPodcasts).performClick()
            HomeStart.until { tabs(home)?.tabCount == 6 }
            tabs(home)!!.getTabAt(3)!!.view.performClick()
            val categories = { home.podcastsFragment.childFragmentManager.fragments.filterIsInstance<PodcastCategoriesFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
            val comedy = { categories()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.categoryTitle)?.text?.toString() == "Comedy" } } }
            HomeStart.until { comedy() != null }
            comedy()!!.performClick()
        }
    }
}
