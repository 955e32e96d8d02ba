package com.bellavex.view.fragment.home.podcasts

import android.view.View
import com.bellavex.BellaVexApplication
import com.bellavex.model.series.SeriesItem
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import podcast.home.PodcastHomeFragment

/**
 * Job 14, Podcasts: the Podcasts tab opens on its Home page, which shows the podcast screen's
 * stacks from the backend, each row filled from its content list.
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
}
