package schedule

import android.view.View
import com.bellavex.BellaVexApplication
import com.bellavex.model.DateTimeManager
import com.bellavex.model.schedules.ScheduleItem
import com.bellavex.model.stations.StationRepo
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 20, schedule: from the Stations tab the schedule button opens the week's schedule on
 * today's page, which lists the selected station's shows of today from the schedules feed.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class StationScheduleTest {

    @Test
    fun theScheduleOpensOnTodayWithTheSelectedStationsShows() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.tabStations).performClick()
        val stations = home.stationsFragment
        HomeStart.until { StationRepo.selectedStation.value != null && stations.isResumed }

        // The schedule button of the Stations page.
        stations.viewModel.onProgressTick()
        HomeStart.until { home.supportFragmentManager.fragments.any { it is SchedulePageFragment && it.isResumed } }
        val page = home.supportFragmentManager.fragments.filterIsInstance<SchedulePageFragment>().single()
        val today = DateTimeManager.getDayOfWeek()
        val day = { page.childFragmentManager.fragments.filterIsInstance<ScheduleDayFragment>()
            .firstOrNull { it.arguments?.getInt("intent_position") == today } }
        HomeStart.until { (day()?.adapter?.itemCount ?: 0) > 1 }

        // Harbour FM, the first station, is selected on a first launch; its day ends with the footer.
        assertEquals(1, StationRepo.selectedStation.value?.id)
        val rows = day()!!.adapter!!.currentList
        val shows = rows.filterIsInstance<ScheduleItem>().map { it.showId }
        val expected = if (today >= 5) listOf(5, 2, 2, 2, 2) else listOf(5, 1, 2, 2, 2)
        assertEquals(expected, shows)
        assertEquals(shows.size + 1, rows.size)
    }
}
