/*
 * Runs the launch screen without a core, acting as the AppLaunchViewModel's LaunchScreen. The view
 * model chooses the next step and calls one of the launch methods, each of which starts its target
 * and finishes this activity. launchLoginScreen and launchHomeScreen both open HomeActivity. Each
 * start initialises the branch from the current intent. The restarted flag ties onStart to
 * onResume, so location is requested once per start, not on every resume.
 */
package com.bellavex.view.activity.intro

import account.AppLaunchViewModel
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.base2.CorelessActivity
import app.binding.SplashBinding
import logging.DebugManager as SdkUtils
import com.bellavex.model.location.BellavexLocationManager
import com.bellavex.view.activity.digicellogin.DigicelLoginActivity
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.onboarding.OnboardingActivity
import ie.communicorp.bellavex.R

class IntroActivity : CorelessActivity(), AppLaunchViewModel.LaunchScreen {

    // ---------------------------------------------

    private var restarted = false

    /**
     * Made when the activity is built, so it posts to the looper of the thread that constructs the
     * activity.
     */
    private val handler = Handler()

    lateinit var binding: SplashBinding
    private lateinit var viewModel: AppLaunchViewModel

    // ---------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro)
        viewModel = ViewModelProviders.of(this)[AppLaunchViewModel::class.java]
        viewModel.setListener(this)
        binding.lifecycleOwner = this
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that the next onStart passes this intent to initBranch,
        // not the launch one.
        setIntent(intent)
        viewModel.reinitBranch(this)
        binding.root.post { binding.root.requestFocus() }
    }

    override fun onStart() {
        super.onStart()
        // Consumed and cleared in onResume; a resume without a start before it, such as after a
        // plain pause, skips the location request.
        restarted = true
        // post delays the focus request to a later pass of the main looper rather than running it
        // during onStart.
        binding.root.post { binding.root.requestFocus() }
        viewModel.initBranch(this, intent)
    }

    override fun onResume() {
        super.onResume()
        // Posting runs requestLocation after onResume has returned, not inside it.
        if (restarted) handler.post(this::requestLocation)
        restarted = false
    }

    override fun bindViewModel(dataContext: ViewModel) {
        binding.data = dataContext as AppLaunchViewModel
    }

    // ---------------------------------------------
    // ui

    override fun launchLoginScreen() {
        SdkUtils.logFine(this, "finishLogin()")
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun launchHomeScreen() {
        SdkUtils.logFine(this, "launchHome()")
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun launchOnboarding() {
        SdkUtils.logFine(this, "launchOnboarding()")
        startActivity(Intent(this, OnboardingActivity::class.java))
        finish()
    }

    override fun launchDigicelLogin() {
        SdkUtils.logFine(this, "launchDigicelLogin()")
        startActivity(Intent(this, DigicelLoginActivity::class.java))
        finish()
    }

    override fun showRetry() {
        // A retry requests the current location again, which the view model hears to start again.
        viewModel.setListener(this)
        requestLocation()
    }

    override fun showError(e: Exception?) {
        // Falls back to a fixed sign-in message when e is null or has no localized message.
        Toast.makeText(this, "${e?.localizedMessage ?: "There was a problem with Sign in"}", Toast.LENGTH_SHORT).show()
    }

    private fun requestLocation() {
        SdkUtils.logFine(this, "requestLocation()")
        BellavexLocationManager.requestCurrentLocation(this)
    }

    // ---------------------------------------------

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
