package com.bellavex.view.activity.restrictedcontent

import android.view.View
import android.widget.TextView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.intro.IntroActivity
import com.bellavex.view.activity.login.loginsignup.ATLoginSignUpActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Guest / restricted access: a guest on Home taps the Liked tab and is shown the
 * restricted-content screen with the guest launches left (the config's 3, less this launch); its
 * sign-in button relaunches the app, which opens the login screen.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class GuestAccessTest {

    @Test
    fun aGuestTappingLikedIsShownTheLaunchesLeftAndItsSignInOpensTheLogin() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.tabLiked).performClick()
        val screen = HomeStart.next(RestrictedContentActivity::class.java)
        assertEquals("Guest launches left: 2", screen.findViewById<TextView>(R.id.restrictedLaunchesLeft).text.toString())

        screen.findViewById<View>(R.id.restrictedSignIn).performClick()
        HomeStart.next(IntroActivity::class.java)
        AppStart.settle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ATLoginSignUpActivity::class.java.name, next.component!!.className)
    }
}
