/*
 * Hosts the Digicel login screen, whose PodcastPresenter calls back into the View2 methods below.
 * showError and showContent open DigicelWebActivity with request code 1001 and a digicel_type of
 * DIGICEL_LOGIN or DIGICEL_RESET_PASSWORD. onActivityResult reads the success flag that
 * DigicelWebActivity sets in onComplete. showLoading refreshes the session user's token through
 * Api with a DigicelRefreshCallback.
 */
package com.bellavex.view.activity.digicellogin

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.DigicelLoginBinding
import session.AppSession as SessionManager
import com.bellavex.model.api.Api
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.digicelweb.DigicelWebActivity
import ie.communicorp.bellavex.R
import callback.DigicelRefreshCallback
import podcast.presenter.PodcastPresenter

class DigicelLoginActivity : BaseActivity(), PodcastPresenter.View2 {
    private lateinit var binding: DigicelLoginBinding

    override fun bindViewModel(presenter: PodcastPresenter) {
        binding.presenter = presenter
    }

    override fun showLoading() {
        // The cast throws if the session user is not a ShuffleUser.
        val user: ShuffleUser = SessionManager.get().user as ShuffleUser
        Api.refreshUserToken(user.uid, DigicelRefreshCallback(this, REQUEST_CODE_UNUSED))
    }

    override fun showError() {
        val intent = Intent(this, DigicelWebActivity::class.java)
        intent.putExtra("digicel_type", "DIGICEL_LOGIN")
        // Both web launches share 1001, so onActivityResult cannot tell whether the login page or
        // the reset page produced the result.
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1001 -> {
                // data is null when the web screen finishes without setting a result, as its
                // onError path does, and then nothing happens here.
                data?.let { intent ->
                    val digicelSuccess =
                        intent.getBooleanExtra("digicel_login_success_extra", false)
                    // resultCode is not checked; only the boolean extra decides, and a missing
                    // extra counts as false.
                    if (digicelSuccess) {
                        runOnUiThread {
                            SessionManager.instance.digicelLoginSuccess = true
                            stopProcess(true)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needsCoreRestart()) return
        binding = DataBindingUtil.setContentView(this, R.layout.activity_digicel_login, null)
        // The presenter is scoped to this activity, and its view is set before binding so that
        // callbacks reach this screen.
        val presenter = ViewModelProvider(this).get(PodcastPresenter::class.java)
        presenter.view = this
        bindViewModel(presenter)
        binding.lifecycleOwner = this
    }

    override fun showContent() {
        val intent = Intent(this, DigicelWebActivity::class.java)
        intent.putExtra("digicel_type", "DIGICEL_RESET_PASSWORD")
        startActivityForResult(intent, 1001)
    }

    companion object {
        const val REQUEST_CODE_UNUSED: Int = 0
    }
}
