package com.bellavex.model.like

import android.view.View
import com.bellavex.BellaVexApplication
import com.bellavex.model.like.likeditems.LikedItemsRepo
import com.bellavex.model.stations.StationItem
import com.bellavex.model.stations.StationRepo
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Like / unlike: the Stations tab's like button likes the selected station, which the
 * liked stations then list; a second tap removes the like.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class LikeUnlikeTest {

    @Test
    fun theStationsLikeButtonLikesAndUnlikesTheSelectedStation() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.tabStations).performClick()
        HomeStart.until { StationRepo.selectedStation.value != null && home.stationsFragment.isResumed }
        val station = StationRepo.selectedStation.value!!
        val like = home.stationsFragment.requireView().findViewById<View>(R.id.likeButton)
        like.performClick()
        // The button shows the like at the next now-playing refresh (every 10 s).
        HomeStart.until { like.isSelected }

        val liked = { LikedItemsRepo.stations.value.orEmpty().filterIsInstance<StationItem>().map { it.title } }
        HomeStart.until { station.title in liked() }

        like.performClick()
        HomeStart.until { !like.isSelected && station.title !in liked() }
    }
}
