package app.launcher

import android.app.Activity
import android.content.Intent
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.login.account.ATAccountCreateActivity
import com.bellavex.view.activity.login.almostdone.ATAlmostDoneActivity
import com.bellavex.view.activity.login.password.ATForgotPasswordActivity
import com.bellavex.view.activity.login.password.ATPasswordActivity
import com.google.firebase.auth.FirebaseAuth
import session.AppSession

/**
 * Where the sign-in flow's pages send the user next.
 */
class LaunchHelper {

    /**
     * Leaves the sign-in flow for the home screen, which becomes the only screen of the task.
     * Without an activity nothing happens.
     */
    fun launchHome(activity: Activity?) {
        activity ?: return
        activity.startActivity(Intent(activity, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        activity.finish()
    }

    companion object {
        @JvmField
        val instance = LaunchHelper()

        /**
         * Opens the email flow for the session user's email: its password page when Firebase has
         * an account for it, the sign-up (account creation) page otherwise.
         */
        @JvmStatic
        fun openSignUp(activity: Activity?) {
            activity ?: return
            val email = AppSession.getInstance().user?.email ?: ""
            FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email).addOnSuccessListener {
                val page = if (it.signInMethods.isNullOrEmpty()) ATAccountCreateActivity::class.java
                    else ATPasswordActivity::class.java
                activity.startActivity(Intent(activity, page))
            }
        }

        /** Opens the profile (almost done) page that follows account creation. */
        @JvmStatic
        fun openAlmostDone(activity: Activity?) {
            activity ?: return
            activity.startActivity(Intent(activity, ATAlmostDoneActivity::class.java))
            activity.finish()
        }

        /** Opens the forgot-password page. */
        @JvmStatic
        fun openForgotPassword(activity: Activity?) {
            activity ?: return
            activity.startActivity(Intent(activity, ATForgotPasswordActivity::class.java))
        }
    }
}
