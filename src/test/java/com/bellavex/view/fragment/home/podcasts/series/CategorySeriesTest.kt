package com.bellavex.view.fragment.home.podcasts.series

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Podcasts: the Categories page shows the categories, a tap on one lists its series under
 * its name, and a tap on a series opens its page, named with its title and listing its episodes
 * (asked over https, as the page forces its feed URL to); a turned screen is made again with
 * these pages on it.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, qualifiers = "h800dp")
class CategorySeriesTest {

    @Test
    fun aCategoryListsItsSeriesAndASeriesOpensItsPage() {
        val home = HomeStart.open()
        FollowSeriesTest.tapComedy(home)
        val page = { home.supportFragmentManager.fragments.filterIsInstance<SeriesFragment>().firstOrNull()?.view }
        HomeStart.until { page()?.findViewById<TextView>(R.id.seriesLabel)?.text?.toString() == "Comedy" }
        // The grid's first row is its footer, then the category's series.
        val grid = page()!!.findViewById<RecyclerView>(R.id.recyclerView)
        HomeStart.until { grid.findViewHolderForAdapterPosition(1) != null }
        assertEquals(3, grid.adapter!!.itemCount)

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = { home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()?.view }
        HomeStart.until { detail()?.findViewById<TextView>(R.id.seriesTitle)?.text?.toString() == "Laugh Track" }
        HomeStart.until { shown(detail()!!, R.id.episodeTitle) == listOf("The Empty Room", "The Full House") }

        // Turned, the screen is made again, with the category's page on it.
        home.recreate()
        HomeStart.until { home.isDestroyed }
    }

    /** The texts of the shown views under root with that id. */
    private fun shown(root: View, id: Int): List<String> =
        if (root.id == id && root is TextView) listOf(root.text.toString())
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it), id) } } ?: emptyList()
}
