/*
 * Builds the forgot-password screen by inflating its data-bound layout and creating an
 * ObjectListAdapter view model whose view is this activity. createViewModel initializes the model
 * and then calls onForgotPasswordReady on this activity. bindViewModel casts the model back to
 * ObjectListAdapter before handing it to the binding.
 */
package com.bellavex.view.activity.login.password

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.editor.EditorActionBinder
import dp.BaseViewModel
import app.binding.AtForgotPasswordBinding
import ep.ViewModelBase
import ie.communicorp.bellavex.R
import jp.ForgotPasswordContract
import oo.BaseForgotPasswordActivity
import po.ActivityHost
import app.objects.ObjectListAdapter
import ui.auth.ForgotPasswordFragment

class ATForgotPasswordActivity : BaseForgotPasswordActivity(),
    ForgotPasswordContract.Callbacks,
    ActivityHost.Listener {

    override fun inflateBinding(): ViewDataBinding = DataBindingUtil.setContentView<AtForgotPasswordBinding>(this, R.layout.activity_at_forgot_password, EditorActionBinder.getInstance())

    @Suppress("UNCHECKED_CAST")
    override fun getViewModelClass(): Class<ForgotPasswordFragment> {
        return ForgotPasswordFragment::class.java as Class<ForgotPasswordFragment>
    }

    /**
     * A model of another type throws ClassCastException. A null binding skips the cast as well as
     * the set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as AtForgotPasswordBinding?)?.setViewModel(viewModel as ObjectListAdapter)
    }

    override fun createViewModel(): ViewModelBase {
        val viewModel = ObjectListAdapter()
        viewModel.view = this
        viewModel.data = null
        // view must be assigned before this step, since the ready callback that follows is reached
        // through it.
        viewModel.initialize()
        (viewModel.view as ForgotPasswordContract.Callbacks?)?.onForgotPasswordReady()
        return viewModel
    }
}
