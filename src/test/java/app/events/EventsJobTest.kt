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
 * Events: the events link (otb://event) opens the events page, which lists the events
 * feed under the events banner, a month title before each month's events; tapping an event, there
 * or in Discover, opens its detail page, whose tickets button books only for the sale status
 * "available".
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class EventsJobTest {

    @Test
    fun theEventsLinkListsTheEventsByMonthAndATapOpensTheEventsDetail() {
        val home = HomeStart.open("otb://event")
        val events = { home.supportFragmentManager.fragments.filterIsInstance<EventsFragment>().firstOrNull() }
        HomeStart.until { events()?.adapter?.currentList?.any { it is EventItem } == true }

        // (The events banner joins the list only when the banners feed came in before the events feed.)
        val list = events()!!.adapter!!.currentList
        val rows = list.filter { it !is BannerItem }.map {
            when (it) {
                is TitleItem -> "# ${it.title.value}"
                is EventItem -> it.title
                else -> it.javaClass.simpleName
            }
        }
        assertEquals(listOf("# January", "Harbour FM Winter Gig", "# February", "City Talk Live",
            "FooterItem"), rows)

        // A tap on the second event's row, the list swiped down until it shows.
        HomeStart.swipeTo({ events()!!.binding.recyclerView }, R.id.titleView, "City Talk Live", 100).performClick()
        val detail = { home.supportFragmentManager.fragments.filterIsInstance<EventDetailFragment>().firstOrNull()?.view }
        HomeStart.until { detail()?.findViewById<TextView>(R.id.eventTitle)?.text?.toString() == "City Talk Live" }
        val tickets = detail()!!.findViewById<TextView>(R.id.eventTickets)
        assertEquals("Sold out", tickets.text.toString())
        assertEquals(false, tickets.isEnabled)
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
