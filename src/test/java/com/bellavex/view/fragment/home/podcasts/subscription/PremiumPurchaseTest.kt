package com.bellavex.view.fragment.home.podcasts.subscription

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.bellavex.BellaVexApplication
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.view.fragment.home.podcasts.EpisodeOptions
import com.renvolia.framework.player.Player
import com.revenuecat.purchases.Purchases
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import playstore.InAppBillingService

/**
 * Premium subscriptions, with billing on: the subscription sheet of a Podcast Plus
 * episode's series shows its offering with the monthly and annual prices, and subscribing
 * monthly is refused by the store (which takes no payment), so the user stays locked out.
 *
 * No key ships with the app, so the test sets billing up itself, before the app starts: it gives
 * the backend stand-in's config feed (which the app loads at start) a RevenueCat key of its own,
 * points RevenueCat at the backend stand-in (Purchases.proxyURL) and installs the Play Store's
 * billing service stand-in; the app's start (StartupHelper -> RevenueCatManager.init) then
 * configures RevenueCat, which binds that service as on a device. (The config feed is the one
 * route that leaves the configuring to the app's own code; RevenueCat's calls reach only the
 * backend stand-in.)
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class PremiumPurchaseTest {

    @Test
    fun aMonthlySubscriptionIsRefusedAndTheEpisodeStaysLocked() {
        BackendServer.start().setConfig("revenuecat", "apiKey", "goog_standin_test_key")
        Purchases.proxyURL = URL("http://localhost:8080/")
        val app = RuntimeEnvironment.getApplication()
        // The manifest's INTERNET, which a device grants at install (RevenueCat checks it).
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        val store = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter(bind.action))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(bind).setComponent(store), store, InAppBillingService())

        val home = HomeStart.open()
        // The Podcast Plus episode 1005 that search finds for "storm": its row's play button.
        EpisodeOptions.row(home, "storm").findViewById<View>(R.id.playButton).performClick()

        // The series' sheet, with its offering and prices from the store.
        HomeStart.until { home.supportFragmentManager.fragments.any { it is PodcastSubscriptionDialogFragment && it.isResumed && !it.binding.hasPendingBindings() } }
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<PodcastSubscriptionDialogFragment>().single()
        val view = sheet.requireView()
        assertEquals("Podcast Plus monthly", view.findViewById<TextView>(R.id.offeringTitle).text.toString())
        assertEquals("€4.99 a month", view.findViewById<TextView>(R.id.monthlyButton).text.toString())
        assertEquals("€49.99 a year", view.findViewById<TextView>(R.id.annualButton).text.toString())

        view.findViewById<View>(R.id.monthlyButton).performClick()
        view.findViewById<View>(R.id.subscribeButton).performClick()
        HomeStart.until { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("There was a problem with the store.", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isResumed && sheet.dialog!!.isShowing)
        assertFalse(RevenueCatManager.isPurchased(sheet.series))
        assertNotEquals(1005, (Player.currentService as? PodcastItem)?.id)
    }
}
