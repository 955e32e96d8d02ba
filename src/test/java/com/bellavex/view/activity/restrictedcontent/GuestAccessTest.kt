package com.bellavex.view.activity.restrictedcontent

import android.view.View
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.playlist.SelectionViewModel
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.intro.IntroActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AppSession

/**
 * Job 10, guest / restricted access: a guest on Home taps the Liked tab and is shown the
 * restricted-content screen with the guest launches left (the config's 3); its sign-in button
 * signs the guest out and relaunches the app to sign in.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class GuestAccessTest {

    @Test
    fun aGuestTappingLikedIsShownTheRestrictionAndCanGoSignIn() {
        AppStart.markOnboardingShown()
        val home = AppStart.run(2, null)[1] as HomeActivity // the guest on Home
        val app = shadowOf(RuntimeEnvironment.getApplication())

        home.findViewById<View>(R.id.tabLiked).performClick() // the Liked tab
        val restricted = app.nextStartedActivity
        assertEquals(RestrictedContentActivity::class.java.name, restricted.component!!.className)

        val screen = Robolectric.buildActivity(RestrictedContentActivity::class.java, restricted).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, ViewModelProvider(screen)[SelectionViewModel::class.java].position.value)

        screen.showError() // the screen's sign-in button
        val relaunch = app.nextStartedActivity
        assertEquals(IntroActivity::class.java.name, relaunch.component!!.className)
        assertTrue(relaunch.getBooleanExtra("intent_force_sign_in", false))
        assertNull(AppSession.getInstance().afbUser)
    }
}
