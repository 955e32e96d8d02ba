package com.bellavex.view.fragment.home.podcasts.subscription

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.holder.PodcastHolder
import com.bellavex.BellaVexApplication
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.view.fragment.search.SearchFragment
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Premium subscriptions: for a user who has bought nothing (the store stand-in answers
 * unpaid) and has no free listens left this month, playing a Podcast Plus episode found by
 * search does not play it but opens the subscription sheet of its series (which, the store
 * offering no packages, closes with a notice).
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class PremiumLockedTest {

    @Test
    fun aPaywalledEpisodeStaysLockedAndTheSeriesSubscriptionIsOffered() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.searchButton).performClick()
        HomeStart.until { home.supportFragmentManager.fragments.any { it is SearchFragment && it.isResumed } }
        val search = home.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        search.binding.searchView.setQuery("storm", true)
        HomeStart.until { search.adapter?.currentList?.any { it is PodcastItem } == true }
        val list: RecyclerView = search.binding.recyclerView
        val position = search.adapter!!.currentList.indexOfFirst { it is PodcastItem }
        HomeStart.until { list.findViewHolderForAdapterPosition(position) is PodcastHolder }
        val row = list.findViewHolderForAdapterPosition(position) as PodcastHolder
        assertEquals(1005, row.binding.viewModel!!.podcast!!.id)

        // The row's play button.
        row.itemView.findViewById<View>(R.id.playButton).performClick()
        HomeStart.until { ShadowToast.getTextOfLatestToast() != null }

        // The series' subscription sheet opened and, the store offering no packages, closed
        // again with its notice; the episode was not played.
        assertEquals("There was a problem loading premium content", ShadowToast.getTextOfLatestToast())
        assertNotEquals(1005, (Player.currentService as? PodcastItem)?.id)
    }
}
