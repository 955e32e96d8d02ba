package com.bellavex.model.deeplink

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.intro.IntroActivity
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.RealTimeAudioTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Deep links: a tapped app link opens the launch screen, which hands it to the home
 * screen; that opens what it names (a series' detail page) and then forgets it. A link to a
 * series the app doesn't know opens just the Podcasts tab and is dropped as well. A link to a
 * show's episode opens the show and plays that episode. A link tapped while the launch screen
 * still runs is the one it hands on.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class DeepLinkTest {

    @Test
    fun aSeriesLinkOpensItsDetailOnHome() {
        val home = HomeStart.open("otb://podcast/1")
        HomeStart.until { home.supportFragmentManager.fragments.any { it is SeriesDetailFragment } }
        val shown = home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>()
        assertEquals(listOf(1), shown.map { it.requireArguments().getInt("intent_series") })
        assertFalse(DeepLinkManager.hasLink())
    }

    @Test
    fun aLinkToAnUnknownSeriesOpensThePodcastsTab() {
        val home = HomeStart.open("bellavex://podcast/999")
        HomeStart.until { home.viewModel.tabs[2].visible.value == true }
        assertEquals(0, home.supportFragmentManager.backStackEntryCount)
        assertFalse(DeepLinkManager.hasLink())
    }

    @Test
    fun aLinkTappedWhileTheLaunchScreenRunsIsTheOneItHandsOn() {
        AppStart.markOnboardingShown()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        intro.pause().stop()
        intro.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("otb://podcast/1")).setClass(app, IntroActivity::class.java))
        intro.restart().resume()
        AppStart.settle()
        val home = HomeStart.next(HomeActivity::class.java)
        HomeStart.until { home.supportFragmentManager.fragments.any { it is SeriesDetailFragment } }
    }

    @Test
    fun aShowEpisodeLinkPlaysTheEpisode() {
        HomeStart.open("otb://show/1/1101")
        HomeStart.until { Player.currentService?.id == "1101" && Player.getPlaybackState() == PlaybackState.PLAYING }
    }
}
