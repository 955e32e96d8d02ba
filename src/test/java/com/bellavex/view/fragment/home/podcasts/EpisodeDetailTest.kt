package com.bellavex.view.fragment.home.podcasts

import android.widget.TextView
import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Podcasts: an episode's options sheet opens the episode's page, which shows its title and
 * its close button takes it away.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class EpisodeDetailTest {

    @Test
    fun theOptionsSheetOpensTheEpisodePageWithItsTitle() {
        val home = HomeStart.open()
        EpisodeOptions.tap(EpisodeOptions.open(home, "prank"), R.id.openButton)
        val page = { home.supportFragmentManager.fragments.filterIsInstance<PodcastDetailFragment>().firstOrNull()?.view }
        HomeStart.until { page()?.findViewById<TextView>(R.id.podcastTitle)?.text?.toString() == "Prank Call Friday" }

        page()!!.findViewById<android.view.View>(R.id.closeButton).performClick()
        HomeStart.until { home.supportFragmentManager.fragments.none { it is PodcastDetailFragment } }
    }
}
