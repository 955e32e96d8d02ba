package com.bellavex.view.activity.digicellogin

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.bellavex.App
import com.bellavex.BellaVexApplication
import com.bellavex.model.api.Api
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.digicelrestrictcontent.DigicelRestrictContentActivity
import com.bellavex.view.activity.digicelweb.DigicelWebActivity
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.onboarding.OnboardingActivity
import com.bellavex.view.activity.player.PlayerScreenTest
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AppSession

/**
 * Telco login and plan check, started as the telco's app (the app id App.init gives the session, which the
 * telco branches test): a returning guest starts on the telco log-in page; its forgotten-password
 * button opens the telco's reset page; its log-in button sends a user with no telco id to the
 * telco's log-in page, whose redirect with the code logs the user in with the API, and Home opens.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class TelcoLoginTest {

    @Test
    fun aTelcoGuestLogsInOnTheTelcoPageAndGoesHome() {
        val screen = telcoStart()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        screen.findViewById<View>(R.id.digicelResetPasswordButton).performClick()
        assertEquals("DIGICEL_RESET_PASSWORD", shadowOf(screen).nextStartedActivityForResult.intent.getStringExtra("digicel_type"))

        logIn(screen)
        assertTrue(AppSession.getInstance().digicelLoginSuccess)
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    /**
     * Plan check: a telco user with no plan who taps Download on an episode's player screen
     * gets the restricted screen, whose button opens the telco's plans page; back from it with a
     * plan on the account, the check lets the user on.
     */
    @Test
    @Config(qualifiers = "h800dp")
    fun aTelcoUserWithoutAPlanIsSentToThePlansPageAndLetOnOnceThePlanIsThere() {
        logIn(telcoStart())
        val player = PlayerScreenTest.episodeScreen(HomeStart.next(HomeActivity::class.java))
        val download = player.findViewById<View>(R.id.downloadButton)
        HomeStart.until { download.isShown }
        download.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DigicelRestrictContentActivity::class.java.name, opened.component!!.className)
        val restricted = Robolectric.buildActivity(DigicelRestrictContentActivity::class.java, opened).setup().visible()
        val screen = restricted.get()

        val subscribe = screen.findViewById<View>(R.id.subscribePlan)
        assertTrue(subscribe.isShown)
        subscribe.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        // The telco's plans page puts the bought plan on the account.
        val request = Request.Builder().url(Api.getUpdateUserUrl()!!)
            .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}")
            .put("{\"has_valid_plan\":true}".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
        restricted.pause().stop().restart().start().resume()

        HomeStart.until { screen.isFinishing }
        assertTrue((AppSession.getInstance().user as ShuffleUser).hasValidPlan == true)
    }

    /** Launch and routing for the telco's app: a first start signs a guest in and goes on to the intro carousel. */
    @Test
    fun aFirstTelcoStartGoesOnToTheIntro() {
        telcoApp()
        assertEquals(OnboardingActivity::class.java, AppStart.run(2, null)[1].javaClass)
    }

    private fun telcoApp() {
        val session = App.session!!
        App.session = App.AppInstance(session.context, session.core, session.player, "digicel")
    }

    /** The telco's app started by a returning guest: its first screen, the telco log-in page. */
    private fun telcoStart(): DigicelLoginActivity {
        AppStart.markOnboardingShown()
        telcoApp()
        val screen = AppStart.run(2, null)[1] as DigicelLoginActivity
        while (shadowOf(screen).nextStartedActivityForResult != null) continue // the start's own screens
        return screen
    }

    /** Log-in on the page, and the telco's page redirecting with the code once the user logs in there. */
    private fun logIn(screen: DigicelLoginActivity) {
        screen.findViewById<View>(R.id.digicelLoginButton).performClick()
        HomeStart.until { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals("DIGICEL_LOGIN", request.intent.getStringExtra("digicel_type"))
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

        val page = Robolectric.buildActivity(DigicelWebActivity::class.java, request.intent).setup().get()
        val web = page.findViewById<WebView>(R.id.digicelWebView)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://api.radio.example/auth/callback?code=T-1001&authorizationToken=t")
        HomeStart.until { page.isFinishing }
        shadowOf(screen).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        AppStart.settle()
    }
}
