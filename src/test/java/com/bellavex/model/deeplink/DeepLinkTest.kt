package com.bellavex.model.deeplink

import account.AppLaunchViewModel
import android.os.Looper
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 47, deep links: a Branch link's path reaches the launch screen's view model, which makes it
 * an app link; the home screen opens what it names (a series' detail page) and then forgets it.
 * A link to a series the app doesn't know opens just the Podcasts tab and is dropped as well.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class DeepLinkTest {

    @Test
    fun aSeriesLinkOpensItsDetailOnHome_andAnUnknownSeriesOpensThePodcastsTab() {
        AppStart.markOnboardingShown()
        assertEquals(HomeActivity::class.java, AppStart.run(2, null)[1].javaClass)

        AppLaunchViewModel().handleBranchDeepLink("podcast/1")
        assertEquals(DeepLinkActionType.SERIES, DeepLinkManager.deepLink?.action)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = home.get().supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>()
        assertEquals(listOf(1), shown.map { it.requireArguments().getInt("intent_series") })
        assertFalse(DeepLinkManager.hasLink())

        AppLaunchViewModel().handleBranchDeepLink("podcast/999")
        // What the home screen's onResume does: the link's tab (Podcasts) opens, with no detail on top.
        home.get().viewModel.handleDeepLink()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, home.get().supportFragmentManager.backStackEntryCount)
        assertEquals(true, home.get().viewModel.tabs[2].visible.value)
        assertFalse(DeepLinkManager.hasLink())
    }
}
