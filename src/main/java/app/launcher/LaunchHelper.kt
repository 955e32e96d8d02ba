package app.launcher

import android.app.Activity
import android.content.Intent
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.login.account.ATAccountCreateActivity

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
         * Opens the email sign-up (account creation) page of the flow.
         */
        @JvmStatic
        fun openSignUp(activity: Activity?) {
            activity ?: return
            activity.startActivity(Intent(activity, ATAccountCreateActivity::class.java))
        }
    }
}
