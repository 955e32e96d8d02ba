package schedule

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import com.bellavex.model.DateTimeManager
import com.bellavex.model.schedules.ScheduleItem
import com.bellavex.model.shows.ShowRepo
import com.bellavex.model.stations.StationRepo
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Schedule: from the Stations tab the schedule button opens the week's schedule on
 * today's page, which lists the selected station's shows of today from the schedules feed. The
 * now-playing tick every 10 seconds doesn't open it by itself.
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

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertFalse(home.supportFragmentManager.fragments.any { it is SchedulePageFragment })

        stations.requireView().findViewById<View>(R.id.scheduleButton).performClick()
        HomeStart.until { home.supportFragmentManager.fragments.any { it is SchedulePageFragment && it.isResumed } }
        val page = home.supportFragmentManager.fragments.filterIsInstance<SchedulePageFragment>().single()
        val today = DateTimeManager.getDayOfWeek()
        val day = { page.childFragmentManager.fragments.filterIsInstance<ScheduleDayFragment>()
            .firstOrNull { it.arguments?.getInt("intent_position") == today } }
        val list = { day()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val titles = { list()?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.scheduleTitle)?.text?.toString() } } }
        HomeStart.until { titles().orEmpty().size >= 3 }

        // Harbour FM, the first station, is selected on a first launch.
        assertEquals(1, StationRepo.selectedStation.value?.id)
        val shows = day()!!.adapter!!.currentList.filterIsInstance<ScheduleItem>().map { it.showId }
        val expected = if (today >= 5) listOf(5, 2, 2, 2, 2) else listOf(5, 1, 2, 2, 2)
        assertEquals(expected, shows)
        assertEquals(shows.take(titles()!!.size).map { ShowRepo.getShow(it)!!.title }, titles())
    }
}
