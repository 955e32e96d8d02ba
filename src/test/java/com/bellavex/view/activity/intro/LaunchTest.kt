package com.bellavex.view.activity.intro

import android.content.Intent
import android.view.View
import backend.BackendServer
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.login.EmailFlow
import com.bellavex.view.activity.login.password.ATPasswordActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.FirstStart
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.json.JSONObject
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.AppSession

/**
 * Launch and routing, from the launcher: a guest onboarding made who left the app (the
 * session gone, Firebase's sign-in and the stored user kept) comes back to Home as the same guest,
 * with its market; an account holder comes back
 * signed in (the Liked tab, refused to guests, opens); offline, a guest whose last
 * start loaded within the week is let in on the retry, with no error.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class LaunchTest {

    @Test
    fun aGuestWhoLeftComesBackToHome() {
        // Onboarding up to the station choice: the guest's Get started and market (Riverside).
        FirstStart.stations()
        // Leaving ends the session, as a new process starts without it; the device's home shows.
        AppSession.getInstance().exitApp()
        assertEquals(Intent.CATEGORY_HOME, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.categories.single())

        assertEquals(HomeActivity::class.java, AppStart.run(2, null)[1].javaClass)
        // The same guest came back, with its market.
        assertEquals(2, JSONObject(URL("http://localhost:8080/users/me").readText()).getJSONObject("data").getInt("market_id"))
    }

    @Test
    fun anAccountHolderWhoLeftComesBackSignedIn() {
        EmailFlow.existingAccount("bob@example.com", "secret1")
        EmailFlow.continueWith("bob@example.com")
        val page = EmailFlow.next(ATPasswordActivity::class.java)
        EmailFlow.type(page, R.id.passwordInput, "secret1")
        EmailFlow.tap(page, R.id.loginButton)
        EmailFlow.next(HomeActivity::class.java)
        AppSession.getInstance().exitApp()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

        val home = AppStart.run(2, null)[1] as HomeActivity
        home.findViewById<View>(R.id.tabLiked).performClick()
        HomeStart.until { home.likedFragment.view != null }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }

    @Test
    fun offlineAGuestWhoLoadedThisWeekIsLetInOnTheRetry() {
        // Onboarding, then the next start, online in a new process, loads the guest (and notes when it did).
        AppStart.markOnboardingShown()
        assertEquals(HomeActivity::class.java, AppStart.run(2, null)[1].javaClass)
        // Then the device has no network at a start in a new process.
        AppStart.leaveForANewProcess()
        BackendServer.stop()

        assertEquals(HomeActivity::class.java, AppStart.run(2, null)[1].javaClass)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
