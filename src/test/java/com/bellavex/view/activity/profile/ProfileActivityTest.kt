package com.bellavex.view.activity.profile

import com.bellavex.App
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.intro.IntroActivity
import com.renvolia.framework.core.Core
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * Job 38, profile / settings: once the app has started and gone home, the settings screen shows
 * the signed-in user, a switch is stored where the download screens read it, and signing out
 * drops the user and restarts the app at its launcher, asking for a sign-in.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ProfileActivityTest {

    @Test
    fun aSwitchIsStoredForTheAppAndSigningOutRestartsAtTheLauncher() {
        AppStart.markOnboardingShown()
        AppStart.run(2, null)
        // The start has signed the guest in and loaded the config (the screen's needs).
        val until = System.currentTimeMillis() + 20_000
        while (!(Core.isInitialised() && AppSession.getInstance().user != null) && System.currentTimeMillis() < until) AppStart.settle()
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) continue
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val vm = profile.binding.vm!!
        assertNotNull(vm.user)
        assertEquals(AppSession.getInstance().user, vm.user)

        vm.onWifiOnlyChanged(true)
        assertTrue(App.session!!.preferences.getBoolean("SettingsWifiOnly", false))

        vm.onSignOutClick()
        assertNull(AppSession.getInstance().user)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.getBooleanExtra("intent_force_sign_in", false))
    }
}
