package com.bellavex.view.fragment.home.discover

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.events.EventsFragment
import com.bellavex.BellaVexApplication
import com.bellavex.model.events.EventItem
import com.google.android.material.tabs.TabLayout
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Discover: the banner carousel that closes the page shows the backend's banners, and a
 * tapped banner opens what its link names (the second banner's, Winter Gigs: the events page).
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class DiscoverBannerTest {

    @Test
    fun aTappedBannerOpensThePageItsLinkNames() {
        val home = HomeStart.open()
        val list = home.discoverFragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val pager = { home.findViewById<ViewPager2>(R.id.vwPager) }
        val page = { pager()?.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView } }
        val dots = { (pager()!!.parent as View).findViewById<TabLayout>(R.id.tabs) }
        // The carousel closes the Discover list: the user swipes down to it, then taps its second dot.
        HomeStart.until {
            if (pager()?.isShown != true) list.scrollBy(0, 300)
            pager()?.isShown == true && dots().tabCount > 1
        }
        dots().getTabAt(1)!!.view.performClick()
        HomeStart.until { page()?.isShown == true && page()!!.findViewById<ImageView>(R.id.bannerImage).drawable != null }

        page()!!.performClick()
        val events = { home.supportFragmentManager.fragments.filterIsInstance<EventsFragment>().firstOrNull() }
        HomeStart.until { events()?.adapter?.currentList?.any { it is EventItem } == true }
    }
}
