package com.bellavex.view.activity.login.password

import android.os.Looper
import app.shuffle.ShuffleLogin
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.google.firebase.auth.FirebaseAuth
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AppSession
import ui.auth.PasswordFragment

/**
 * Job 6, log in with email: the password screen opens on its page; once Firebase accepts the
 * typed password, the page's login (ShuffleLogin) fetches the user's token and the user from the
 * API, makes that user the session's and leaves the flow for Home.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class EmailLoginTest {

    @Test
    fun aPasswordAcceptedByFirebaseSignsInTheApiUserAndOpensHome() {
        AppStart.markOnboardingShown()
        AppStart.run(2, null) // Intro -> Home: the account registered with the API
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("ann@example.com", "secret1")
        auth.signOut()
        val screen = Robolectric.buildActivity(ATPasswordActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val login = (screen.supportFragmentManager.fragments.single() as PasswordFragment).presenter as ShuffleLogin
        val before = AppSession.getInstance().user

        login.password = "secret1"
        assertTrue(auth.signInWithEmailAndPassword("ann@example.com", login.password!!).isSuccessful)
        login.onLoginComplete(before)
        AppStart.settle()

        assertEquals(HomeActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertNotSame(before, AppSession.getInstance().user) // the user as the API gave it
        assertEquals(false, login.loading.value)
    }
}
