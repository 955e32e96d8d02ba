package showdetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fragments.PlayLiveStationTest
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.player.PlayerActivity
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.google.android.material.tabs.TabLayout
import dialogs.ContactDialogFragment
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Show detail: a show tapped in the Stations tab's Shows row gets its page, headed by its
 * name, description and presenters, with a tab for each of its lists the backend has items for;
 * a series of its Series tab opens that series. The player screen's Show button of a station's
 * show on air opens the show's contact sheet, whose Text button texts the show.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, qualifiers = "h800dp")
class ShowDetailTest {

    @Test
    fun aShowsPageShowsTheShowAndItsSeriesTabOpensItsSeries() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.tabStations).performClick()
        // A cell of the Shows row among the selected station's stacks, under its carousel
        val shows = { HomeStart.row(home.stationsFragment.view, R.id.stackTitle, "Shows")?.findViewById<View>(R.id.recyclerView) }
        val show = { HomeStart.row(shows(), R.id.itemTitle, "The Morning Crew") }
        HomeStart.until { show() != null }
        show()!!.performClick()
        val page = { home.supportFragmentManager.fragments.filterIsInstance<ShowDetailFragment>().firstOrNull() }
        val tabs = { page()?.view?.findViewById<TabLayout>(R.id.tabLayout) }
        HomeStart.until { tabs()?.tabCount == 3 }
        val top = listOf(R.id.showTitle, R.id.showDescription, R.id.showPresenters).map { page()!!.requireView().findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("The Morning Crew", "Wake up with music, news and the traffic", "Ann Walsh,Tom Byrne"), top)
        assertEquals(listOf("Podcasts", "Series", "Listen Back"), (0 until 3).map { tabs()!!.getTabAt(it)!!.text.toString() })

        tabs()!!.getTabAt(1)!!.view.performClick()
        // The pager's page is read as laid out (an undrawn ViewPager doesn't end its scroll here).
        val list = { page()!!.childFragmentManager.fragments.filterIsInstance<ShowDetailPageFragment>()
            .firstOrNull { it.arguments?.getInt("intent_position") == 1 }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val row = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()
            .firstOrNull { it.findViewById<TextView>(R.id.seriesTitle)?.text?.toString() == "Morning Crew Extra" } }
        HomeStart.until { (row()?.height ?: 0) > 0 }
        row()!!.performClick()
        HomeStart.until { home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()
            ?.view?.findViewById<TextView>(R.id.seriesTitle)?.text?.toString() == "Morning Crew Extra" }
    }

    @Test
    fun theShowOnAirIsTextedFromItsContactSheet() {
        PlayLiveStationTest.tapLiveStation(HomeStart.open(), 1)
        val player = HomeStart.next(PlayerActivity::class.java)
        val showButton = player.findViewById<View>(R.id.showButton)
        HomeStart.until { showButton.isShown }
        showButton.performClick()
        val sheet = { player.supportFragmentManager.fragments.filterIsInstance<ContactDialogFragment>().firstOrNull()?.view }
        HomeStart.until { sheet() != null }

        sheet()!!.findViewById<View>(R.id.textButton).performClick()
        val text = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, text.action)
        assertEquals("smsto:51104", text.dataString)
        HomeStart.until { sheet() == null }
    }
}
