package com.bellavex.view.fragment.home.discover

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bellavex.BellaVexApplication
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 12, Discover: the banner carousel that closes the page shows the backend's banners, and a
 * tapped banner opens what its link names (the first banner's: the Lost Harbours series page).
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class DiscoverBannerTest {

    @Test
    fun aTappedBannerOpensThePageItsLinkNames() {
        val home = HomeStart.open()
        val list = home.discoverFragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val page = { home.findViewById<ViewPager2>(R.id.vwPager)?.let { (it.getChildAt(0) as RecyclerView).getChildAt(0) } }
        // The carousel closes the Discover list: the user swipes down to it.
        HomeStart.until {
            if (page()?.isShown != true) list.scrollBy(0, 300)
            page()?.isShown == true && page()!!.findViewById<ImageView>(R.id.bannerImage).drawable != null
        }

        page()!!.performClick()
        val detail = { home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()?.view }
        HomeStart.until { detail()?.findViewById<TextView>(R.id.seriesTitle)?.text?.toString() == "Lost Harbours" }
    }
}
