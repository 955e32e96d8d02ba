package com.bellavex.view.activity.login

import android.app.Activity
import com.bellavex.view.activity.restrictedcontent.RestrictedContentActivity
import org.json.JSONObject
import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.login.password.ATPasswordActivity
import com.bellavex.view.activity.login.loginsignup.ATLoginSignUpActivity
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import org.robolectric.RuntimeEnvironment

/**
 * For the email sign-in tests: a returning guest's sign-in (Home's Liked tab, refused to guests,
 * and the restricted screen's sign-in, which restarts the app at its login page), and typing and
 * tapping on a screen.
 */
object EmailFlow {

    /**
     * An account made earlier (on another device): Firebase knows it and the API has it registered
     * under its uid with its email, as the app's sign-up leaves it; nobody is signed in here.
     */
    fun existingAccount(email: String, password: String) {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).result.user!!.uid
        FirebaseAuth.getInstance().signOut()
        AppStart.post("users", JSONObject().put("id", uid).put("email", email).toString())
    }

    /** The guest's way to the login page, where the email is typed and Continue tapped. */
    fun continueWith(email: String) {
        HomeStart.open().findViewById<View>(R.id.tabLiked).performClick()
        HomeStart.next(RestrictedContentActivity::class.java).findViewById<View>(R.id.restrictedSignIn).performClick()
        val restart = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val login = AppStart.run(restart, 2, null).last() as ATLoginSignUpActivity
        type(login, R.id.emailInput, email)
        tap(login, R.id.signInButton)
    }

    /** An account holder's log-in from the app's start: email, then password, up to Home. */
    fun signIn(email: String, password: String): HomeActivity {
        existingAccount(email, password)
        continueWith(email)
        val page = next(ATPasswordActivity::class.java)
        type(page, R.id.passwordInput, password)
        tap(page, R.id.loginButton)
        return next(HomeActivity::class.java)
    }

    fun type(screen: Activity, id: Int, text: String) {
        screen.findViewById<EditText>(id).setText(text)
    }

    fun tap(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        AppStart.settle()
    }

    /** The next screen the app opens, once it has. */
    fun <T : Activity> next(type: Class<T>): T {
        HomeStart.until { org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return HomeStart.next(type)
    }
}
