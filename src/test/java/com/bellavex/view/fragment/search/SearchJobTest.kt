package com.bellavex.view.fragment.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import com.bellavex.model.moods.MoodListItem
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.fragment.home.music.StreamsFragment
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.bellavex.view.fragment.home.podcasts.series.SeriesFragment
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Search: the toolbar's search opens the search page over Discover. A submitted term is
 * sent to the search endpoint and the page lists what it found by section; an episode tapped there
 * is listed under Recent Results once the field is emptied, as a listen-back one is, and a series'
 * cell opens its page.
 * Before a search, the Music section shows the moods with a More button that expands it, and a
 * mood's cell opens its streams; the Publishers section's cell opens the publisher's series.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, qualifiers = "h800dp")
class SearchJobTest {

    @Test
    fun aFoundEpisodeIsKeptInRecentResultsAndAFoundSeriesOpens() {
        val home = HomeStart.open()
        val search = open(home)
        search.binding.searchView.setQuery("harbour", true)
        val episode = { HomeStart.row(search.binding.recyclerView, R.id.episodeTitle, "Trailer: Lost Harbours") }
        HomeStart.until { episode() != null && texts(search.binding.recyclerView, R.id.titleText) == listOf("Series", "Episodes", "Stations") }

        episode()!!.performClick()
        search.binding.searchView.setQuery("", false)
        HomeStart.until { texts(search.binding.recyclerView, R.id.titleText).firstOrNull() == "Recent Results" && episode() != null }

        search.binding.searchView.setQuery("harbour", true)
        val cell = { cells(search.binding.recyclerView, R.id.logo).firstOrNull() }
        HomeStart.until { cell()?.let { it.width > 0 && it.height > 0 } == true }
        (cell()!!.parent as View).performClick()
        HomeStart.until { home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()
            ?.view?.findViewById<TextView>(R.id.seriesTitle)?.text?.toString() == "Lost Harbours" }
    }

    @Test
    fun aFoundListenBackEpisodeIsKeptInRecentResults() {
        val search = open(HomeStart.open())
        search.binding.searchView.setQuery("city talk", true)
        val episode = { HomeStart.row(search.binding.recyclerView, R.id.episodeTitle, "City Talk, Monday") }
        HomeStart.until { episode() != null }
        episode()!!.performClick()
        search.binding.searchView.setQuery("", false)
        HomeStart.until { texts(search.binding.recyclerView, R.id.titleText).firstOrNull() == "Recent Results" && episode() != null }
    }

    @Test
    fun theMusicSectionsMoreButtonAndAMoodsCell() {
        val home = HomeStart.open()
        val search = open(home)
        val list = search.binding.recyclerView
        // The row under the Music section's cells, the list scrolled to it as a user would.
        val below = {
            val at = search.adapter!!.currentList.indexOfFirst { it is MoodListItem } + 1
            list.scrollToPosition(minOf(at, search.adapter!!.itemCount - 1))
            list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<TextView>(R.id.buttonTitle)?.takeIf { it.isShown }
        }
        HomeStart.until { below()?.text?.toString() == "More" && texts(list, R.id.moodTitle) == listOf("Chill", "Workout", "Focus") }

        // More expands the section and goes away.
        (below()!!.parent as View).performClick()
        HomeStart.until { below() == null && texts(list, R.id.moodTitle).size == 3 }

        val mood = cells(list, R.id.moodTitle).first().parent as View
        HomeStart.until { mood.findViewById<ImageView>(R.id.image).drawable != null }
        mood.performClick()
        HomeStart.until { home.supportFragmentManager.fragments.any { it is StreamsFragment } }
    }

    @Test
    fun aPublishersCellOpensItsSeries() {
        val home = HomeStart.open()
        val search = open(home)
        val list = search.binding.recyclerView
        // The list swiped down until the cell shows with its image.
        val cell = { cells(list, R.id.publisherTitle).firstOrNull { (it as TextView).text.toString() == "Harbour Media" }?.parent as View? }
        HomeStart.until { cell()?.findViewById<ImageView>(R.id.imageView)?.drawable != null || run { list.scrollBy(0, 100); false } }

        cell()!!.performClick()
        val page = { home.supportFragmentManager.fragments.filterIsInstance<SeriesFragment>().firstOrNull()?.view }
        // Its two series (Morning Crew Extra, Laugh Track), each cell showing its logo.
        HomeStart.until { page()?.findViewById<TextView>(R.id.seriesLabel)?.text?.toString() == "Harbour Media" &&
            cells(page()!!.findViewById(R.id.recyclerView), R.id.logo).map { (it as ImageView).drawable != null } == listOf(true, true) }
    }

    private fun open(home: HomeActivity): SearchFragment {
        home.findViewById<View>(R.id.searchButton).performClick()
        HomeStart.until { home.supportFragmentManager.fragments.any { it is SearchFragment && it.isResumed } }
        return home.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
    }

    /** The views with that id in the rows (and the rows' own lists) a user sees, top to bottom. */
    private fun cells(root: View, id: Int): List<View> = when {
        root.id == id -> if (root.isShown && root.height > 0) listOf(root) else emptyList()
        root is android.view.ViewGroup -> (0 until root.childCount).flatMap { cells(root.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun texts(list: RecyclerView, id: Int) = cells(list, id).map { (it as TextView).text.toString() }
}
