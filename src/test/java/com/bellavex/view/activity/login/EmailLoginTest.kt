package com.bellavex.view.activity.login

import android.view.View
import android.widget.TextView
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.login.EmailFlow.next
import com.bellavex.view.activity.login.EmailFlow.tap
import com.bellavex.view.activity.login.EmailFlow.type
import com.bellavex.view.activity.login.password.ATPasswordActivity
import com.google.firebase.auth.FirebaseAuth
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AppSession

/**
 * Log in with email: an email with an account goes from the login page to the password
 * page; Firebase refuses a wrong password, which the page shows, and the right one signs the user
 * in to Home with the account, no longer a guest: the Liked tab, refused to guests, opens.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class EmailLoginTest {

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        EmailFlow.existingAccount("bob@example.com", "secret1")
        EmailFlow.continueWith("bob@example.com")
        val page = next(ATPasswordActivity::class.java)
        assertEquals("bob@example.com", page.findViewById<TextView>(R.id.emailText).text.toString())

        type(page, R.id.passwordInput, "wrong12")
        tap(page, R.id.loginButton)
        val error = page.findViewById<TextView>(R.id.errorText)
        HomeStart.until { error.text.toString() == "The password is invalid." }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        type(page, R.id.passwordInput, "secret1")
        tap(page, R.id.loginButton)
        val home = next(HomeActivity::class.java)
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, AppSession.getInstance().user.uid)
        home.findViewById<View>(R.id.tabLiked).performClick() // refused to guests
        HomeStart.until { home.likedFragment.view != null }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }
}
