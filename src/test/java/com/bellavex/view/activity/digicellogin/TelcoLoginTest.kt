package com.bellavex.view.activity.digicellogin

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.digicelweb.DigicelWebActivity
import com.bellavex.view.activity.home.HomeActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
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
 * Job 9, telco login (the screen is opened here: only the "digicel" app id reaches it, and App
 * fixes "bellavex"): its forgotten-password button opens the telco's reset page; its log-in
 * button reads the user again from the API; a user with no telco id is sent to the telco's login
 * page, and when that page reports success the session is marked logged in with the telco and Home
 * opens.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class TelcoLoginTest {

    @Test
    fun aUserWithoutATelcoIdLogsInOnTheTelcoPageAndGoesHome() {
        AppStart.markOnboardingShown()
        AppStart.run(2, null) // Intro -> Home: the user registered with the API (no telco id)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(DigicelLoginActivity::class.java).setup().visible().get()

        AppStart.settle()
        screen.findViewById<View>(R.id.digicelResetPasswordButton).performClick()
        assertEquals("DIGICEL_RESET_PASSWORD", app.nextStartedActivity.getStringExtra("digicel_type"))

        screen.findViewById<View>(R.id.digicelLoginButton).performClick()
        AppStart.settle()
        val page = shadowOf(screen).nextStartedActivityForResult
        assertEquals(DigicelWebActivity::class.java.name, page.intent.component!!.className)
        assertEquals("DIGICEL_LOGIN", page.intent.getStringExtra("digicel_type"))

        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK,
            Intent().putExtra("digicel_login_success_extra", true))
        AppStart.settle()

        assertTrue(AppSession.getInstance().digicelLoginSuccess)
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
