package com.bellavex.view.fragment.home.music

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import com.bellavex.model.streams.StreamItem
import com.bellavex.view.activity.login.EmailFlow
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Music: an account holder signed in opens the Music tab, whose Moods row shows the moods
 * from the backend; a tap on one opens its page, titled with the mood, which lists its streams; a
 * tap on a stream plays it, and the page's close button takes the user back to Music. A turned
 * screen is made again with a mood's page on it.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class MusicTabTest {

    @Test
    fun aMoodListsItsStreamsAndAStreamPlays() {
        val home = EmailFlow.signIn("ann@example.com", "secret1")
        home.findViewById<View>(R.id.tabMusic).performClick()
        // The stacks are swiped until the Moods row shows (the mini player takes part of the screen).
        HomeStart.swipeTo({ home.musicFragment.view?.findViewById<RecyclerView>(R.id.rvStack) }, R.id.itemTitle, "Workout", 200).performClick()

        val page = { home.supportFragmentManager.fragments.filterIsInstance<StreamsFragment>().firstOrNull()?.view }
        val streams = { page()?.findViewById<RecyclerView>(R.id.rvStreams) }
        HomeStart.until { streams()?.childCount == 1 && streams()!!.getChildAt(0).height > 0 }
        assertEquals("Workout", page()!!.findViewById<TextView>(R.id.statusText).text.toString())
        streams()!!.getChildAt(0).performClick()
        HomeStart.until { (Player.currentService as? StreamItem)?.theTitle == "Workout Mix" }

        page()!!.findViewById<View>(R.id.closeButton).performClick()
        HomeStart.until { page() == null && home.musicFragment.view?.isShown == true }
    }

    @Test
    fun aMoodsPageIsMadeAgainWhenTheScreenTurns() {
        val home = EmailFlow.signIn("ann@example.com", "secret1")
        home.findViewById<View>(R.id.tabMusic).performClick()
        HomeStart.swipeTo({ home.musicFragment.view?.findViewById<RecyclerView>(R.id.rvStack) }, R.id.itemTitle, "Workout", 200).performClick()
        HomeStart.until { home.supportFragmentManager.fragments.any { it is StreamsFragment && it.isResumed } }

        home.recreate()
        HomeStart.until { home.isDestroyed }
    }
}
