package app.events

import android.widget.TextView
import app.webview.ArticleWebTest
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.browser.BrowserActivity
import com.bellavex.model.banners.BannerItem
import com.bellavex.model.events.EventItem
import com.bellavex.model.misc.TitleItem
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
 * Job 24, events: the events page lists the events feed under the events banner, a month title
 * before each month's events; tapping an event opens its detail page, where tickets show as
 * available only for the sale status "available".
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class EventsJobTest {

    @Test
    fun theEventsAreListedByMonthAndATapOpensTheEventsDetail() {
        val home = HomeStart.open()
        val events = EventsFragment()
        home.addFragmentOnTop2(events)
        HomeStart.until { events.adapter?.currentList?.any { it is EventItem } == true }

        // (The events banner joins the list only when the banners feed came in before the events feed.)
        val rows = events.adapter!!.currentList.filter { it !is BannerItem }.map {
            when (it) {
                is TitleItem -> "# ${it.title.value}"
                is EventItem -> it.title
                else -> it.javaClass.simpleName
            }
        }
        assertEquals(listOf("# January", "Harbour FM Winter Gig", "# February", "City Talk Live",
            "FooterItem"), rows)

        // A tap on the second event (its row calls the page's presenter).
        val gig = events.adapter!!.currentList.filterIsInstance<EventItem>()[1]
        events.viewModel.onEventClicked(gig)
        HomeStart.until { home.supportFragmentManager.fragments.any { it is EventDetailFragment && it.isResumed &&
            it.viewModel.title.value != null } }
        val detail = home.supportFragmentManager.fragments.filterIsInstance<EventDetailFragment>().single()
        assertEquals("City Talk Live", detail.viewModel.title.value)
        assertEquals(false, detail.viewModel.ticketsAvailable.value)
    }

    @Test
    fun anEventTappedInDiscoverOpensItsDetailWhoseBookNowOpensTheTicketPage() {
        val home = HomeStart.open()
        assertEquals("Harbour FM Winter Gig", ArticleWebTest.tapWatchAndGo(home, 1))
        HomeStart.until { home.supportFragmentManager.fragments.any { it is EventDetailFragment && it.isResumed } }
        val detail = home.supportFragmentManager.fragments.filterIsInstance<EventDetailFragment>().single().requireView()
        assertEquals("Harbour FM Winter Gig", detail.findViewById<TextView>(R.id.eventTitle).text.toString())
        val tickets = detail.findViewById<TextView>(R.id.eventTickets)
        assertEquals("Book now", tickets.text.toString())

        tickets.performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertEquals("http://localhost:8080/pages/tickets/1", page.getStringExtra("url"))
    }
}
