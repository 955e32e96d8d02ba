package com.bellavex.view.fragment.home.liked

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter
import com.bellavex.BellaVexApplication
import com.bellavex.model.like.LikeManager
import com.bellavex.model.stations.StationItem
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.fragment.home.liked.stations.LikedStationsFragment
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import session.AppSession

/**
 * Job 16, Liked: a station the user liked is listed on the Liked tab's Stations page, read back
 * from the user's likes on the backend.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class LikedTabTest {

    @Test
    fun aLikedStationIsListedOnTheStationsPage() {
        val home = HomeStart.open()
        (AppSession.getInstance().user as ShuffleUser).isAnonymous = false // Liked is for account holders
        LikeManager.likeUnlike(StationRepo.getStation(2)!!, null)
        home.findViewById<View>(R.id.tabLiked).performClick()
        HomeStart.until { home.likedFragment.view != null }
        home.likedFragment.binding.toolbar.viewPager.currentItem = 1

        var shown: List<String?> = emptyList()
        HomeStart.until {
            val page = home.likedFragment.childFragmentManager.fragments.filterIsInstance<LikedStationsFragment>().firstOrNull()
            val rows = page?.view?.findViewById<RecyclerView>(R.id.rvItems)?.adapter as ItemAdapter?
            shown = rows?.items.orEmpty().map { (it as StationItem).title }
            shown.isNotEmpty()
        }
        assertTrue(shown.toString(), "Talk 104" in shown)
    }
}
