package com.bellavex.viewmodel.activity.home

import android.view.View
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.restrictedcontent.RestrictedContentActivity
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The home tabs as a guest taps them from the app's start: a tab opens its page, which replaces the
 * one shown, and is the only one selected; Music, closed to guests, sends them to the restricted
 * screen and leaves the tab they were on selected and its page shown.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class HomeActivityVMTest {

    @Test
    fun aTabOpensItsPageAloneAndAGuestIsSentBackFromMusic() {
        val home = HomeStart.open()
        val tabs = listOf(R.id.tabDiscover, R.id.tabStations, R.id.tabPodcasts, R.id.tabMusic, R.id.tabLiked).map { home.findViewById<View>(it) }
        tabs[2].performClick()
        HomeStart.until { home.podcastsFragment.view?.isShown == true && !home.discoverFragment.isAdded }
        assertEquals(listOf(false, false, true, false, false), tabs.map { it.isSelected })

        tabs[3].performClick()
        HomeStart.next(RestrictedContentActivity::class.java)
        assertEquals(listOf(false, false, true, false, false), tabs.map { it.isSelected })
        assertFalse(home.musicFragment.isAdded)
        assertEquals(true, home.podcastsFragment.view?.isShown)
    }
}
