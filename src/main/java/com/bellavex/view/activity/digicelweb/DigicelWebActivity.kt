/*
 * Embeds Digicel web pages in a WebView and turns a matching redirect into a DigicelUserRepo.login
 * call. onCreate binds ContentPresenter, registers this activity as a DigicelListener and installs
 * a WebViewClient. It then picks what to show from the digicel_type extra: the login page, the
 * forgotten-password page, or the trial-up texts. The presenter callbacks showError and
 * hideProgress load the login and make-account pages the same way. DigicelUserRepo reports back
 * through onComplete, which returns a success result to the caller, or through onError, which
 * closes without one. Cookies are cleared before each page load, so no earlier web session carries
 * over.
 */
package com.bellavex.view.activity.digicelweb

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.binding.DigicelWebBinding
import app.content.ContentPresenter
import com.bellavex.model.api.Api
import com.bellavex.model.digicel.DigicelUserRepo
import com.bellavex.view.activity.base.BaseActivity
import com.renvolia.framework.mvvvm.ActivityViewBindingProperty
import ie.communicorp.bellavex.R
import io.didomi.sdk.Log

class DigicelWebActivity : BaseActivity(), ContentPresenter.ContentView, DigicelUserRepo.DigicelListener {
    private val binding by ActivityViewBindingProperty<DigicelWebBinding>(R.layout.activity_digicel_web)
    /**
     * Set once a redirect starts a login and never reset. After that, later redirects in this
     * activity instance start no new login, and onPageFinished stops hiding the phone-verify
     * progress.
     */
    private var loginInProgress = false

    override fun bindViewModel(presenter: ContentPresenter) {
        binding.presenter = presenter
    }

    override fun showError() {
        clearCookies()
        binding.digicelWebView.visibility = View.VISIBLE
        binding.digicelProgress.visibility = View.INVISIBLE
        binding.phoneVerifyProgress.visibility = View.VISIBLE
        // If the URL is null, nothing loads and the WebView stays blank with the progress
        // indicator showing.
        val weLoginUrl: String? = Api.getDigicelWebLoginUrl()
        weLoginUrl?.let {
            binding.digicelWebView.loadUrl(it)
        }
    }

    override fun onComplete() {
        runOnUiThread {
            // The telco login screen reads the outcome from this result.
            setResult(RESULT_OK, Intent().putExtra("digicel_login_success_extra", true))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needsCoreRestart()) return
        val presenter = ViewModelProvider(this).get(ContentPresenter::class.java)
        presenter.view = this
        bindViewModel(presenter)
        // Registration is what lets DigicelUserRepo reach onComplete and onError on this instance.
        DigicelUserRepo.addDigicelListeners(this)
        clearCookies()
        binding.digicelWebView.settings.javaScriptEnabled = true
        binding.digicelWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // intercept redirection and call login with url
                if (DigicelUserRepo.isRedirect(url)) {
                    // Redirect callbacks can fire more than once per flow; this guard makes sure
                    // login starts only once.
                    if (!loginInProgress) {
                        loginInProgress = true
                        DigicelUserRepo.login(url)
                    }
                }
                // Returning false lets the WebView go on loading the redirect URL itself as well.
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                // done loading hide progress
                if (!loginInProgress) {
                    binding.phoneVerifyProgress.visibility = View.GONE
                }
            }
        }

        // check intent for digicel type
        intent.getStringExtra("digicel_type")?.let { type ->
            when (type) {
                "DIGICEL_RESET_PASSWORD" -> {
                    clearCookies()
                    binding.digicelWebView.visibility = View.VISIBLE
                    binding.digicelProgress.visibility = View.INVISIBLE
                    binding.phoneVerifyProgress.visibility = View.VISIBLE
                    val resetPassUrl: String? = Api.getDigicelForgottenPasswordWebUrl()
                    resetPassUrl?.let {
                        binding.digicelWebView.loadUrl(it)
                    }
                }
                "DIGICEL_LOGIN" -> {
                    clearCookies()
                    binding.digicelWebView.visibility = View.VISIBLE
                    binding.digicelProgress.visibility = View.INVISIBLE
                    binding.phoneVerifyProgress.visibility = View.VISIBLE
                    val weLoginUrl: String? = Api.getDigicelWebLoginUrl()
                    weLoginUrl?.let {
                        binding.digicelWebView.loadUrl(it)
                    }
                }
                "DIGICEL_TRIAL_UP" -> {
                    // This branch only sets the three texts; it loads no URL and leaves the views
                    // at their layout defaults.
                    val freeText = getString(R.string.digicel_trial_up_free)
                    binding.trialUpTitle.text = freeText
                    val updateText = getString(R.string.digicel_trial_up_text)
                    binding.trialUpText.text = updateText
                    val registerText = getString(R.string.digicel_trial_up_register)
                    binding.registerButton.text = registerText
                }
            }
        }
        // lock orientation to portrait except on Android 8.0
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * The telco's own pages fill this screen, so there is no empty state to show.
     */
    override fun showEmptyState() {
    }

    override fun hideProgress() {
        // Loads the make-account page with the same steps as the login branch in onCreate.
        clearCookies()
        binding.digicelWebView.visibility = View.VISIBLE
        binding.digicelProgress.visibility = View.INVISIBLE
        binding.phoneVerifyProgress.visibility = View.VISIBLE
        val makeAccountUrl: String? = Api.getDigicelMakeAccountWebUrl()
        makeAccountUrl?.let {
            binding.digicelWebView.loadUrl(it)
        }
    }

    companion object {
        @JvmStatic
        fun clearCookies() {
            // removeAllCookies works asynchronously, and with a null callback nothing waits for it
            // to finish. @JvmStatic exposes this as a static method to Java callers.
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
        }
    }

    override fun onError() {
        // Finishing without setResult gives the caller RESULT_CANCELED with null data, so
        // DigicelLoginActivity takes no action.
        Log.e("There was an error logging into Digicel")
        runOnUiThread {
            finish()
        }
    }
}
