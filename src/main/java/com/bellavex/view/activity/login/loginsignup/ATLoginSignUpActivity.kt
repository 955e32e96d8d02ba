/*
 * Builds the login/sign-up screen by inflating its data-bound layout and creating an
 * EmptyViewModel whose view is this activity. onCreate records in AccountFlags whether the screen
 * was started from the account page. onKeyDown reads that flag to decide whether Back may leave
 * the screen. createViewModel initializes the model and then calls onLoginSignUpReady on this
 * activity.
 */
package com.bellavex.view.activity.login.loginsignup

import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.editor.EditorActionBinder
import dp.BaseViewModel
import app.binding.AtLoginSignUpBinding
import ep.ViewModelBase
import ie.communicorp.bellavex.R
import ip.LoginSignUpContract
import app.ui3.BaseContentActivity
import po.ActivityHost
import app.launcher.AccountFlags
import base.EmptyViewModel
import app.signup.SignUpFragment

class ATLoginSignUpActivity : BaseContentActivity(),
    LoginSignUpContract.Callbacks,
    ActivityHost.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras, the flag keeps whatever value it last held. With extras but no
        // "started_from_account" key, the flag is reset to false.
        intent.extras?.let {
            AccountFlags.cameFromAccountPageFlag = it.getBoolean("started_from_account", false)
        }
    }

    override fun inflateBinding(): ViewDataBinding = DataBindingUtil.setContentView<AtLoginSignUpBinding>(this, R.layout.activity_at_login_sign_up, EditorActionBinder.getInstance())

    @Suppress("UNCHECKED_CAST")
    override fun getViewModelClass(): Class<SignUpFragment> {
        return SignUpFragment::class.java as Class<SignUpFragment>
    }

    /**
     * The binding only accepts an EmptyViewModel; any other model throws ClassCastException unless
     * binding is null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as AtLoginSignUpBinding?)?.setViewModel(viewModel as EmptyViewModel)
    }

    // Back is swallowed unless the screen was opened from the account page
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true marks the key as consumed. For example, Back with the flag false keeps
        // the activity open, while Back with the flag true, or any other key, goes to super.
        return if (keyCode == KeyEvent.KEYCODE_BACK && !AccountFlags.cameFromAccountPageFlag) {
            true
        }
        else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun createViewModel(): ViewModelBase {
        val viewModel = EmptyViewModel()
        viewModel.view = this
        viewModel.data = null
        // initialize runs after view is set, and the ready callback runs last, reached through
        // view cast to LoginSignUpContract.Callbacks.
        viewModel.initialize()
        (viewModel.view as LoginSignUpContract.Callbacks?)?.onLoginSignUpReady()
        return viewModel
    }
}
