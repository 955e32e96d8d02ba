/*
 * Builds the password screen by inflating its data-bound layout and creating an
 * ObjectListViewHolder view model whose view is this activity. createViewModel initializes the
 * model and then calls onPasswordReady on this activity. bindViewModel casts the model back to
 * ObjectListViewHolder before setting it on the binding.
 */
package com.bellavex.view.activity.login.password

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.editor.EditorActionBinder
import dp.BaseViewModel
import app.binding.AtPasswordBinding
import ep.ViewModelBase
import ie.communicorp.bellavex.R
import jp.PasswordContract
import oo.BasePasswordActivity
import po.ActivityHost
import app.objects.ObjectListViewHolder
import ui.auth.PasswordFragment

class ATPasswordActivity : BasePasswordActivity(),
    PasswordContract.Callbacks,
    ActivityHost.Listener {

    override fun inflateBinding(): ViewDataBinding = DataBindingUtil.setContentView<AtPasswordBinding>(this, R.layout.activity_at_password, EditorActionBinder.getInstance())

    @Suppress("UNCHECKED_CAST")
    override fun getViewModelClass(): Class<PasswordFragment> {
        return PasswordFragment::class.java as Class<PasswordFragment>
    }

    /**
     * Any model that is not an ObjectListViewHolder throws ClassCastException, unless binding is
     * null, in which case nothing runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as AtPasswordBinding?)?.setViewModel(viewModel as ObjectListViewHolder)
    }

    override fun createViewModel(): ViewModelBase {
        val viewModel = ObjectListViewHolder()
        viewModel.view = this
        viewModel.data = null
        // Runs after view is set, so the ready callback below can reach this activity through
        // view.
        viewModel.initialize()
        (viewModel.view as PasswordContract.Callbacks?)?.onPasswordReady()
        return viewModel
    }
}
