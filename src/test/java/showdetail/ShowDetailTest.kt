package showdetail

import android.view.View
import com.bellavex.BellaVexApplication
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.showdetail.ShowDetailRepo
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 19, show detail: a show tapped in the Stations tab's Shows row gets its page, with a tab for each of its lists
 * the backend has items for (podcasts, series, listen back).
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, qualifiers = "h800dp")
class ShowDetailTest {

    @Test
    fun aShowOpensOnItsPageWithItsPodcastsSeriesAndListenBackTabs() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.tabStations).performClick()
        // A cell of the Shows row among the selected station's stacks, under its carousel
        val shows = { HomeStart.row(home.stationsFragment.view, R.id.stackTitle, "Shows")?.findViewById<View>(R.id.recyclerView) }
        val show = { HomeStart.row(shows(), R.id.itemTitle, "The Morning Crew") }
        HomeStart.until { show() != null }
        show()!!.performClick()
        HomeStart.until { home.supportFragmentManager.fragments.any { it is ShowDetailFragment } }
        val page = home.supportFragmentManager.fragments.filterIsInstance<ShowDetailFragment>().single()
        HomeStart.until { page.binding.viewPager.adapter?.count == 3 && ShowDetailRepo.podcasts.value != null &&
            ShowDetailRepo.pelneFen.value?.map { (it as PodcastItem).getTheTitle() } == listOf("The Morning Crew, Monday") }

        val pager = page.binding.viewPager.adapter!!
        assertEquals(listOf("Podcasts", "Series", "Listen Back"), (0 until 3).map { pager.getPageTitle(it).toString() })
        assertEquals("Prank Call Friday", (ShowDetailRepo.podcasts.value!!.first() as PodcastItem).getTheTitle())
        // The show's own listen-back episode only.
        assertEquals(listOf("The Morning Crew, Monday"), ShowDetailRepo.pelneFen.value!!.map { (it as PodcastItem).getTheTitle() })
    }
}
