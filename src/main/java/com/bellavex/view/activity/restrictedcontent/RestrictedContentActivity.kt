/*
 * Shows the restricted-content selection screen and signs the user out when showError is called.
 * onCreate leaves early if needsCoreRestart is true, so binding is only set after that check. It
 * then fills a SelectionViewModel with titles and ids from the app session and with the number of
 * guest launches left. The model gets this activity as its view and is bound back through
 * bindViewModel, which needs binding to be set already. Leaving through finish or back plays a
 * slide-down animation.
 */
package com.bellavex.view.activity.restrictedcontent

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bellavex.App as AppInstance
import com.bellavex.model.api.Api
import com.bellavex.view.activity.base.BaseActivity
import com.renvolia.framework.core.Core
import com.renvolia.framework.player.Player
import databinding.ActivityRestrictedContentBinding
import ie.communicorp.bellavex.R
import logging.DebugManager as SdkUtils
import app.playlist.SelectionViewModel
import session.AppSession

class RestrictedContentActivity : BaseActivity(), SelectionViewModel.SelectionCallbacks {

    private lateinit var binding: ActivityRestrictedContentBinding

    override fun bindViewModel(viewModel: ViewModel) {
        // The cast throws ClassCastException if anything other than a SelectionViewModel is passed
        // in.
        binding.viewModel = viewModel as SelectionViewModel
    }

    override fun finish() {
        super.finish()
        // No animation for the screen being revealed, and slide_down for this one as it leaves.
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.none, R.anim.slide_down)
    }

    /**
     * Logs the user out rather than showing a message: it stops playback, ends the session and
     * drops the API token, then relaunches the app's launch activity with intent_force_sign_in set
     * to true.
     */
    override fun showError() {
        SdkUtils.logDebug(this, "login()")
        // Stop the player
        Player.instance.stop()

        // Clear session and token
        AppSession.instance().logout()
        Api.clearUserAuthorizationToken()

        // Go back to sign in activity
        val context: Context = baseContext
        val pm: PackageManager = context.packageManager
        // getLaunchIntentForPackage can return null; in that case the safe calls below skip the
        // extra and nothing is started.
        val intent: Intent? = pm.getLaunchIntentForPackage(context.packageName)
        intent?.putExtra("intent_force_sign_in", true)

        intent?.let {
            // CLEAR_TOP removes any activities above the launch activity if it is already in the
            // task, so the user cannot go back into the signed-out screens.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(it)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.none, R.anim.slide_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Test to see if the core needs to be restarted - return if it does
        if (needsCoreRestart()) return

        // Get binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_restricted_content)

        // Get view model
        val viewModel = ViewModelProvider(this)[SelectionViewModel::class.java].apply {
            // Needed so that viewModel.view?.bindViewModel below reaches this activity; without it
            // the binding would never get its view model.
            view = this@RestrictedContentActivity
            // Set up items
            titles = AppInstance.session?.legalLinks ?: arrayListOf()
            // A null session or null urls falls back to an empty list; a non-null value that is
            // not a MutableList would make this cast throw.
            ids = AppInstance.session?.urls as MutableList<String?>? ?: arrayListOf()
            // Set the number of remaining guest launches
            position.value = run {
                // Get the max number of remaining login attempts
                var maxLoginAttempts = 3
                // The feed config value replaces the default of 3. If it is missing or empty the
                // default stays, and a non-numeric value is only logged and also keeps 3.
                Core.getFeedConfig()?.let {
                    val perDay: String? = it.getString("misc", "guestTrialExpiryPeriodLaunches")
                    if (!perDay.isNullOrEmpty()) {
                        try {
                            maxLoginAttempts = perDay.toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Get the number of guest logins so far
                val loginAttempts: Int = AppInstance.session?.preferences?.getInt("GuestLogins", 0) ?: 0

                // Return number of remaining attempts (or zero)
                maxLoginAttempts - loginAttempts
            }.run {
                // Clamps the result at zero. For example, max 3 with 1 guest login gives 2, and
                // max 3 with 5 logins gives -2, which becomes 0.
                if (this >= 0) this
                else 0
            }
        }.let { viewModel ->
            // Bind view model
            viewModel.view?.bindViewModel(viewModel)
            viewModel
        }

        // Set binding lifecycle
        binding.lifecycleOwner = this
    }
}
