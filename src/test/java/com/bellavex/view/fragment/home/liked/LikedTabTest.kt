package com.bellavex.view.fragment.home.liked

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.unlike.UnlikeDialogFragment
import com.bellavex.BellaVexApplication
import com.bellavex.model.stations.StationRepo
import com.bellavex.view.activity.login.EmailFlow
import com.bellavex.view.fragment.home.liked.stations.LikedStationsFragment
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Liked: an account holder signed in likes the station on the Stations tab; the Liked
 * tab's Stations page lists it, read back from the user's likes on the backend, and its row's
 * like button asks to unlike it, which takes it off the list. (A taller screen: on the default one
 * the banner carousel fills the page and leaves the list no height.)
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, qualifiers = "h800dp")
class LikedTabTest {

    @Test
    fun aLikedStationIsListedAndUnlikedFromItsRow() {
        val home = EmailFlow.signIn("ann@example.com", "secret1")
        home.findViewById<View>(R.id.tabStations).performClick()
        HomeStart.until { StationRepo.selectedStation.value != null && home.stationsFragment.isResumed }
        val station = StationRepo.selectedStation.value!!.title
        val like = home.stationsFragment.requireView().findViewById<View>(R.id.likeButton)
        like.performClick()
        HomeStart.until { like.isSelected }

        home.findViewById<View>(R.id.tabLiked).performClick()
        HomeStart.until { home.likedFragment.view != null }
        val tabs = home.likedFragment.binding.toolbar.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Stations" }.view.performClick()
        assertEquals(1, home.likedFragment.binding.toolbar.viewPager.currentItem) // the tap turned the page
        val page = { home.likedFragment.childFragmentManager.fragments.filterIsInstance<LikedStationsFragment>().firstOrNull() }
        val row = { page()?.view?.findViewById<RecyclerView>(R.id.rvItems)?.getChildAt(0) }
        HomeStart.until { row()?.findViewById<TextView>(R.id.itemTitle)?.text?.toString() == station }

        row()!!.findViewById<View>(R.id.likeButton).performClick()
        val sheet = { page()!!.childFragmentManager.fragments.filterIsInstance<UnlikeDialogFragment>().firstOrNull()?.view }
        HomeStart.until { sheet()?.findViewById<TextView>(R.id.unlikeMessage)?.text?.contains(station!!) == true }
        sheet()!!.findViewById<View>(R.id.unlikeButton).performClick()
        HomeStart.until { row() == null }
    }
}
