package com.bellavex.view.activity.login.emailverif

import android.os.Looper
import app.verification.EmailVerificationFragment
import com.bellavex.BellaVexApplication
import com.google.firebase.auth.FirebaseAuth
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AppSession
import user.account.ShuffleEmailRequest

/**
 * Job 7, verify email: the verification screen opens on its page, which asks Firebase to send the
 * signed-in user a verification email, flags the user as having asked, and tells the user so.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class EmailVerificationTest {

    @Test
    fun openingTheScreenSendsTheEmailFlagsTheUserAndSaysSo() {
        AppStart.markOnboardingShown()
        AppStart.run(2, null) // Intro -> Home, a user in the session
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1")
        assertFalse(AppSession.getInstance().user.isEmailVerificationSent())

        val screen = Robolectric.buildActivity(ATEmailVerifActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = screen.supportFragmentManager.fragments.single() as EmailVerificationFragment
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isEmailVerified) // the email went out
        assertTrue(AppSession.getInstance().user.isEmailVerificationSent())
        assertEquals("An email has been sent to your address", (page.presenter as ShuffleEmailRequest).message.value)
    }
}
