package com.bellavex.model.like

import android.view.View
import android.widget.TextView
import app.ui.unlike.UnlikeDialogFragment
import com.bellavex.BellaVexApplication
import com.bellavex.model.like.likeditems.LikedItemsRepo
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamRepo
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.fragment.home.liked.stations.LikedStationsFragment
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import session.AppSession

/**
 * Job 17, like / unlike: liking the stream playing likes its station on the backend; unliking the
 * station from the Liked tab's Stations page asks in a sheet, whose button removes that like.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class LikeUnlikeTest {

    @Test
    fun aStreamIsLikedAsItsStationAndTheUnlikeSheetRemovesTheLike() {
        val home = HomeStart.open()
        (AppSession.getInstance().user as ShuffleUser).isAnonymous = false // Liked is for account holders
        val station = StationRepo.getStation(3)!!
        val answers = arrayListOf<Boolean?>()

        LikeManager.likeUnlike(StreamRepo.getStationStream(3)!!) { answers.add(it) }
        // The like state and the Liked list refresh through separate requests: wait for both.
        HomeStart.until { LikeManager.isLiked(station) && LikedItemsRepo.stations.value.orEmpty().any { it.id == "3" } }
        assertEquals(listOf(true), answers)
        assertTrue(LikedItemsRepo.stations.value!!.any { it.id == "3" })

        home.findViewById<View>(R.id.tabLiked).performClick()
        HomeStart.until { home.likedFragment.view != null }
        home.likedFragment.binding.toolbar.viewPager.currentItem = 1
        var page: LikedStationsFragment? = null
        HomeStart.until {
            page = home.likedFragment.childFragmentManager.fragments.filterIsInstance<LikedStationsFragment>().firstOrNull()
            page?.view != null
        }
        page!!.onItemUnlike(station)
        var sheet: UnlikeDialogFragment? = null
        HomeStart.until {
            sheet = page!!.childFragmentManager.fragments.filterIsInstance<UnlikeDialogFragment>().firstOrNull()
            sheet?.view != null
        }
        val message = sheet!!.requireView().findViewById<TextView>(R.id.unlikeMessage).text.toString()
        assertTrue(message, station.title!! in message)

        sheet!!.requireView().findViewById<TextView>(R.id.unlikeButton).performClick()
        HomeStart.until { LikedItemsRepo.stations.value!!.none { it.id == "3" } && !LikeManager.isLiked(station) }
        assertTrue(page!!.childFragmentManager.fragments.none { it is UnlikeDialogFragment })
    }
}
