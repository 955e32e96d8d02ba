package com.bellavex.view.activity.home

import android.view.View
import android.widget.TextView
import app.overlay.IntroOverlayFragment
import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 11, the home shell: the five tabs show their names, Discover is selected at start with its
 * intro sheet, which closes on OK, and a tap on another tab selects it and opens its page.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class HomeTabsTest {

    @Test
    fun theTabsShowTheirNamesAndATapOpensThatTab() {
        val home = HomeStart.open()
        val ids = listOf(R.id.tabDiscover, R.id.tabStations, R.id.tabPodcasts, R.id.tabMusic, R.id.tabLiked)
        val tabs = ids.map { home.findViewById<View>(it) }
        assertEquals(listOf("Discover", "Radio", "Podcasts", "Music", "Liked"),
            tabs.map { it.findViewById<TextView>(R.id.tabLabel).text.toString() })
        assertEquals(listOf(true, false, false, false, false), tabs.map { it.isSelected })
        // A first visit of Discover shows its intro sheet, which its OK closes.
        val intro = { home.supportFragmentManager.fragments.filterIsInstance<IntroOverlayFragment>().firstOrNull()?.view }
        HomeStart.until { intro() != null }
        assertEquals("Find new shows picked for you.", intro()!!.findViewById<TextView>(R.id.introBody).text.toString())
        intro()!!.findViewById<View>(R.id.introClose).performClick()
        HomeStart.until { intro() == null }

        tabs[1].performClick()
        HomeStart.until { home.stationsFragment.isResumed && tabs[1].isSelected && !tabs[0].isSelected }
    }
}
