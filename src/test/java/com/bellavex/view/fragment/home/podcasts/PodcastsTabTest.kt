package com.bellavex.view.fragment.home.podcasts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.podcasts.newreleases.NewReleasesFragment
import com.bellavex.BellaVexApplication
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.fragment.home.podcasts.publishers.PodcastNetworkFragment
import com.bellavex.view.fragment.home.podcasts.publishers.PodcastPublishersFragment
import com.bellavex.view.fragment.home.podcasts.series.SeriesFragment
import com.google.android.material.tabs.TabLayout
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import podcast.home.PodcastHomeFragment

/**
 * Podcasts: the Podcasts tab opens on its Home page, which shows the podcast screen's
 * stacks from the backend, each row filled from its content list, where a publisher opens its
 * network and a category its series; a cell of the Publishers page opens that publisher's
 * network, with its own series' latest episodes; the New Releases page lists the latest episodes, newest first, and plays the one
 * tapped.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class PodcastsTabTest {

    @Test
    fun thePodcastsTabOpensOnItsHomePageWithThePodcastStacks() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.tabPodcasts).performClick()
        var page: PodcastHomeFragment? = null
        HomeStart.until {
            page = home.podcastsFragment.takeIf { it.isAdded }?.childFragmentManager?.fragments?.filterIsInstance<PodcastHomeFragment>()?.firstOrNull()
            page?.takeIf { it.view != null }?.adapter?.items.orEmpty().count { it.data.value?.isNotEmpty() == true } >= 5
        }

        val rows = page!!.adapter.items
        assertEquals(listOf("Popular series", "New episodes", "Podcast Plus", "Publishers", "Categories"),
            rows.map { it.title }.filter { !it.isNullOrEmpty() })
        val series = rows.single { it.title == "Popular series" }.data.value!!
        assertEquals("Morning Crew Extra", (series.first() as SeriesItem).title)
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun aPublisherOfThePublishersPageOpensItsNetwork() {
        val home = HomeStart.open()
        tapTab(home, "Publishers")
        val grid = { home.podcastsFragment.childFragmentManager.fragments.filterIsInstance<PodcastPublishersFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val cell = { grid()?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty()
            .firstOrNull { it.findViewById<TextView>(R.id.publisherTitle)?.text?.toString() == "Talk Network" } }
        HomeStart.until { (cell()?.height ?: 0) > 0 && cell()!!.findViewById<ImageView>(R.id.imageView).drawable != null }
        cell()!!.performClick()
        HomeStart.until { HomeStart.row(network(home), R.id.itemTitle, "The Week in Politics") != null }
        // Its latest episodes are its own series' only: no other network's newest episode comes before its own.
        HomeStart.swipeTo({ network(home) }, R.id.itemTitle, "Derby Day Reaction", 100)
        assertNull(HomeStart.row(network(home), R.id.itemTitle, "Prank Call Friday"))
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun theHomePagesPublishersAndCategoriesRowsOpenAPublisherAndACategory() {
        val home = HomeStart.open()
        tapTab(home, "Home")
        val list = { home.podcastsFragment.childFragmentManager.fragments.filterIsInstance<PodcastHomeFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // The page swiped down until a row's cell of that title shows.
        val cell = { title: String ->
            val shown = { list()?.let { l -> (0 until l.childCount).firstNotNullOfOrNull { HomeStart.row(l.getChildAt(it).findViewById(R.id.recyclerView), R.id.itemTitle, title) } } }
            HomeStart.until { shown() != null || run { list()?.scrollBy(0, 100); false } }
            shown()!!
        }
        cell("Harbour Media").performClick()
        HomeStart.until { HomeStart.row(network(home), R.id.itemTitle, "Morning Crew Extra") != null }

        home.onBackPressedDispatcher.onBackPressed()
        cell("News").performClick()
        HomeStart.until { home.supportFragmentManager.fragments.filterIsInstance<SeriesFragment>().firstOrNull()
            ?.view?.findViewById<TextView>(R.id.seriesLabel)?.text?.toString() == "News" }
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun theNewReleasesPageListsTheLatestEpisodesAndPlaysOne() {
        val home = HomeStart.open()
        tapTab(home, "New Releases")
        val list = { home.podcastsFragment.childFragmentManager.fragments.filterIsInstance<NewReleasesFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // The pager doesn't scroll on a screen that isn't drawn, so the page's rows are read as laid out.
        val rows = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty() }
        val texts = { id: Int -> rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() } }
        HomeStart.until { texts(R.id.titleText) == listOf("Latest") && texts(R.id.episodeTitle).size >= 2 }
        assertEquals(listOf("Prank Call Friday", "Derby Day Reaction"), texts(R.id.episodeTitle).take(2))

        rows().first { it.findViewById<TextView>(R.id.episodeTitle)?.text == "Prank Call Friday" }.findViewById<View>(R.id.playButton).performClick()
        HomeStart.until { Player.currentService?.id == "1001" }
    }

    private fun network(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<PodcastNetworkFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)

    /** Home's Podcasts tab, then the page of its pager under that title. */
    private fun tapTab(home: HomeActivity, title: String) {
        home.findViewById<View>(R.id.tabPodcasts).performClick()
        val tabs = { home.podcastsFragment.view?.findViewById<TabLayout>(R.id.tabLayout) }
        HomeStart.until { tabs()?.tabCount == 6 }
        (0 until 6).map { tabs()!!.getTabAt(it)!! }.single { it.text == title }.view.performClick()
    }
}
