package com.bellavex.view.fragment.home.stations

import android.view.View
import android.content.Context
import android.widget.TextView
import com.bellavex.BellaVexApplication
import com.bellavex.model.stacks.station.StationStackRepo
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamRepo
import com.bellavex.view.activity.home.HomeActivity
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Stations: the Stations tab shows the backend's stations in its carousel; a tapped station
 * comes to rest in the middle and becomes the selected one (kept for the next launch), with its
 * stream and its stacks. The page shows the selected station's show on air with its time; a
 * station with no show on air shows no time.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class StationsTabTest {

    @Test
    fun aTappedStationOfTheCarouselIsSelectedWithItsStreamAndStacks() {
        val home = HomeStart.open()
        tapStation(home, "Talk 104")
        // The stream and the station's stacks follow the selection through requests of their own.
        HomeStart.until { StationRepo.selectedStation.value?.id == 2 && StreamRepo.selectedStream.value?.stationId.toString() == "2" &&
            StationStackRepo.stationStack.value?.stack?.map { it.title } == listOf("Shows", "Listen back", "More stations") }

        val prefs = home.getSharedPreferences("settings_app", Context.MODE_PRIVATE)
        assertEquals(2, prefs.getInt("SelectedStationID", 0))
    }

    @Test
    fun aStationWithNoShowOnAirShowsNoShowTime() {
        val home = HomeStart.open()
        tapStation(home, "Talk 104")
        val time = home.stationsFragment.requireView().findViewById<TextView>(R.id.nowPlayingTime)
        HomeStart.until { time.isShown && time.text.contains(" - ") }

        // Gold Hits has no schedule, so nothing is on air there.
        tapStation(home, "Gold Hits")
        HomeStart.until { StationRepo.selectedStation.value?.id == 3 }
        assertEquals(false, time.isShown)
    }

    companion object {
        /** The Stations tab, and a tap on the carousel's cell of that station. */
        fun tapStation(home: HomeActivity, title: String) {
            home.findViewById<View>(R.id.tabStations).performClick()
            HomeStart.until { home.stationsFragment.view != null }
            val carousel = home.stationsFragment.binding.recItems
            val cell = { (0 until carousel.childCount).map { carousel.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.stationTitle).text.toString() == title } }
            HomeStart.until { cell() != null }
            cell()!!.performClick()
        }
    }
}
