package com.bellavex.view.activity.digicellogin

import android.view.View
import android.webkit.WebView
import com.bellavex.App
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.digicelweb.DigicelWebActivity
import com.bellavex.view.activity.home.HomeActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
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
 * Job 9, telco login, started as the telco's app (the app id App.init gives the session, which the
 * telco branches test): a returning guest starts on the telco log-in page; its forgotten-password
 * button opens the telco's reset page; its log-in button sends a user with no telco id to the
 * telco's log-in page, whose redirect with the code logs the user in with the API, and Home opens.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class TelcoLoginTest {

    @Test
    fun aTelcoGuestLogsInOnTheTelcoPageAndGoesHome() {
        val session = App.session!!
        App.session = App.AppInstance(session.context, session.core, session.player, "digicel")
        AppStart.markOnboardingShown()
        val screen = AppStart.run(2, null)[1] as DigicelLoginActivity
        val app = shadowOf(RuntimeEnvironment.getApplication())

        screen.findViewById<View>(R.id.digicelResetPasswordButton).performClick()
        assertEquals("DIGICEL_RESET_PASSWORD", shadowOf(screen).nextStartedActivityForResult.intent.getStringExtra("digicel_type"))
        app.clearNextStartedActivities()

        screen.findViewById<View>(R.id.digicelLoginButton).performClick()
        HomeStart.until { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals("DIGICEL_LOGIN", request.intent.getStringExtra("digicel_type"))

        // The telco's page, once the user logs in there, redirects with the code.
        val page = Robolectric.buildActivity(DigicelWebActivity::class.java, request.intent).setup().get()
        val web = page.findViewById<WebView>(R.id.digicelWebView)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://api.radio.example/auth/callback?code=T-1001&authorizationToken=t")
        HomeStart.until { page.isFinishing }
        shadowOf(screen).receiveResult(request.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        AppStart.settle()

        assertTrue(AppSession.getInstance().digicelLoginSuccess)
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
