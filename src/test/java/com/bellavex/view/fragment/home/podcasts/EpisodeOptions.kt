package com.bellavex.view.fragment.home.podcasts

import android.view.View
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.fragment.search.SearchFragment
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R

/**
 * For the tests of the jobs an episode's options sheet offers (download, add to queue): from home,
 * search for a term and tap the first episode row's options button.
 */
object EpisodeOptions {

    /** From home, the toolbar's search for the term, and the first episode row it lists. */
    fun row(home: HomeActivity, term: String): View {
        home.findViewById<View>(R.id.searchButton).performClick()
        HomeStart.until { home.supportFragmentManager.fragments.any { it is SearchFragment && it.isResumed } }
        val search = home.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        search.binding.searchView.setQuery(term, true)
        HomeStart.until { search.adapter?.currentList?.any { it is PodcastItem } == true }
        val position = search.adapter!!.currentList.indexOfFirst { it is PodcastItem }
        val list = search.binding.recyclerView
        HomeStart.until { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun open(home: HomeActivity, term: String): PodcastDialogFragment {
        row(home, term).findViewById<View>(R.id.optionsButton).performClick()
        val search = home.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        HomeStart.until { search.childFragmentManager.fragments.any { it is PodcastDialogFragment && it.view != null } }
        return search.childFragmentManager.fragments.filterIsInstance<PodcastDialogFragment>().single()
    }

    /** Taps the sheet's button with the given id. */
    fun tap(sheet: PodcastDialogFragment, id: Int) {
        sheet.requireView().findViewById<View>(id).performClick()
    }
}
