/*
 * Builds the account-creation screen for BaseLoginActivity. It gives the base class the view-model
 * class, a new ATAccountCreateViewModel, and the data-bound layout, and it binds that view model
 * to the layout.
 */
package com.bellavex.view.activity.login.account

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.account.AccountViewModel
import app.accountcreate.ATAccountCreateViewModel
import app.binding.ATAccountCreateBinding
import app.datacontext.DataContextViewModel
import app.editor.EditorActionBinder
import app.form.FormViewModel
import account2.AccountCreateFragment
import app.login.BaseLoginActivity
import app.viewmodel.BaseFormViewModel
import ie.communicorp.bellavex.R

class ATAccountCreateActivity : BaseLoginActivity(), FormViewModel.Listener, AccountViewModel.Listener {

    // ---------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // ---------------------------------------------

    override fun getViewModelClass(): Class<AccountCreateFragment> {
        return AccountCreateFragment::class.java
    }

    override fun createViewModel(): BaseFormViewModel {
        // The listener is set first, so the cast below reaches this activity, and the callback
        // runs only after setup() finishes.
        return ATAccountCreateViewModel().also {
            it.setListener(this@ATAccountCreateActivity)
            it.data = null
            it.setup()
            (it.listener as FormViewModel.Listener?)?.onViewModelInitialised()
        }
    }

    override fun createBinding(): ViewDataBinding {
        // EditorActionBinder.getInstance() is passed as the DataBindingComponent that the layout's
        // binding adapters use.
        return DataBindingUtil.setContentView<ATAccountCreateBinding>(this, R.layout.activity_at_account_create, EditorActionBinder.getInstance())
    }

    /**
     * When binding is null nothing is bound; a view model of any other type throws
     * ClassCastException.
     */
    override fun bindViewModel(vm: DataContextViewModel) {
        (binding as ATAccountCreateBinding?)?.setData(vm as ATAccountCreateViewModel)
    }

    // ---------------------------------------------

}
