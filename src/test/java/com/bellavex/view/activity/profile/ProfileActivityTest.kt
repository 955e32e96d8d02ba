package com.bellavex.view.activity.profile

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.intro.IntroActivity
import com.bellavex.view.activity.login.EmailFlow
import com.bellavex.view.activity.login.loginsignup.ATLoginSignUpActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Profile / settings: the home toolbar opens the profile; a switch tapped there is still
 * on when the profile opens again, and the guest's sign-in restarts the app at its launcher,
 * asking for a sign-in, while the home screen left behind keeps working.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class ProfileActivityTest {

    @Test
    fun aSwitchStaysOn_andSigningInRestartsAtTheLauncher() {
        val home = HomeStart.open()
        home.findViewById<View>(R.id.profileButton).performClick()
        HomeStart.next(ProfileActivity::class.java).findViewById<View>(R.id.profileWifiOnly).performClick()

        home.findViewById<View>(R.id.profileButton).performClick()
        val profile = HomeStart.next(ProfileActivity::class.java)
        assertTrue(profile.findViewById<CompoundButton>(R.id.profileWifiOnly).isChecked)

        profile.findViewById<View>(R.id.profileSignIn).performClick()
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.getBooleanExtra("intent_force_sign_in", false))
        // The home screen left behind still shows its rows as the list is swiped on.
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollBy(0, 2000)
        HomeStart.until { list.computeVerticalScrollOffset() > 0 }
    }

    /** Signing out holds: the account holder's next start, from the launcher, asks for a sign-in. */
    @Test
    fun anAccountHolderWhoSignsOutIsAskedToSignInAtTheNextStart() {
        val home = EmailFlow.signIn("bob@example.com", "secret1")
        home.findViewById<View>(R.id.profileButton).performClick()
        HomeStart.next(ProfileActivity::class.java).findViewById<View>(R.id.profileSignOut).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

        assertEquals(ATLoginSignUpActivity::class.java, AppStart.run(2, null).last().javaClass)
    }
}
