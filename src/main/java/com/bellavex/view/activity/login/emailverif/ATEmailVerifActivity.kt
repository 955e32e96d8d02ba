/*
 * Builds the email verification screen by inflating its data-bound layout and creating a
 * DefaultObjectFragment view model whose view is this activity. createViewModel initializes the
 * model and then calls onEmailVerifReady on this activity. bindViewModel casts any model it
 * receives back to DefaultObjectFragment before setting it on the binding.
 */
package com.bellavex.view.activity.login.emailverif

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.editor.EditorActionBinder
import dp.BaseViewModel
import app.binding.AtEmailVerifBinding
import ep.ViewModelBase
import hp.EmailVerificationContract
import ie.communicorp.bellavex.R
import mo.BaseEmailVerifActivity
import po.ActivityHost
import common.DefaultObjectFragment
import app.verification.EmailVerificationFragment

class ATEmailVerifActivity : BaseEmailVerifActivity(),
    EmailVerificationContract.Callbacks,
    ActivityHost.Listener {

    override fun inflateBinding(): ViewDataBinding = DataBindingUtil.setContentView<AtEmailVerifBinding>(this, R.layout.activity_at_email_verif, EditorActionBinder.getInstance())

    @Suppress("UNCHECKED_CAST")
    override fun getViewModelClass(): Class<EmailVerificationFragment> {
        return EmailVerificationFragment::class.java as Class<EmailVerificationFragment>
    }

    /**
     * A model that is not a DefaultObjectFragment throws ClassCastException. A null binding skips
     * both the cast and the set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as AtEmailVerifBinding?)?.setViewModel(viewModel as DefaultObjectFragment)
    }

    override fun createViewModel(): ViewModelBase {
        val viewModel = DefaultObjectFragment()
        viewModel.view = this
        viewModel.data = null
        // The ready callback below goes through view, so view has to be set first. data stays null
        // for this screen.
        viewModel.initialize()
        (viewModel.view as EmailVerificationContract.Callbacks?)?.onEmailVerifReady()
        return viewModel
    }
}
