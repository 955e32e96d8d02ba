package com.bellavex.view.activity.login

import android.app.Activity
import android.content.Context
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
 * For the email sign-in tests: the app started by a returning user who is signed out (onboarding
 * shown, nobody signed in), which opens the login page, and typing and tapping on a screen.
 */
object EmailFlow {

    /** An account made earlier (on another device): Firebase knows it, nobody is signed in. */
    fun existingAccount(email: String, password: String) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
        FirebaseAuth.getInstance().signOut()
    }

    /** The app's start up to its login page, where the email is typed and Continue tapped. */
    fun continueWith(email: String) {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_app", Context.MODE_PRIVATE)
            .edit().putBoolean("OnboardingShown", false).commit()
        val login = AppStart.run(2, null).last() as ATLoginSignUpActivity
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
