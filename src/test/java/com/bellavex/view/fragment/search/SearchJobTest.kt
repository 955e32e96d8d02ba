package com.bellavex.view.fragment.search

import android.view.View
import com.bellavex.BellaVexApplication
import com.bellavex.model.BaseItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesListItem
import com.bellavex.model.streams.StreamListItem
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 21, search: the toolbar's search opens the search page over Discover; a submitted term is
 * sent to the search endpoint and the page lists what it found by section (series, the first
 * three episodes and a see-more button, the stations but music streams).
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class SearchJobTest {

    private fun row(item: BaseItem) = when (item) {
        is TitleItem -> "# " + item.title.value
        is SeriesListItem -> "series " + item.list.map { it.title }
        is PodcastItem -> item.getTheTitle()
        is ButtonItem -> "[" + item.title + "]"
        is StreamListItem -> "stations " + item.list.map { it.theTitle }
        else -> item.javaClass.simpleName
    }

    @Test
    fun aSubmittedTermListsWhatTheBackendFoundBySection() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.searchButton).performClick()
        HomeStart.until { home.supportFragmentManager.fragments.any { it is SearchFragment && it.isResumed } }
        val search = home.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()

        search.binding.searchView.setQuery("harbour", true)
        HomeStart.until { search.adapter?.currentList?.firstOrNull() is TitleItem &&
            (search.adapter!!.currentList.first() as TitleItem).title.value == "Series" }

        assertEquals(listOf("# Series", "series [Lost Harbours]", "# Episodes", "Trailer: Lost Harbours",
            "# Stations", "stations [Harbour FM, Harbour FM Chill]"), search.adapter!!.currentList.map { row(it) })
    }
}
