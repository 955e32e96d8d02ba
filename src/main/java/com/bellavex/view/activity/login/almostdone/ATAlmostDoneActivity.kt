/*
 * Builds the almost-done screen by inflating its data-bound layout and creating a PlaceholderBase
 * view model whose view is this activity. createViewModel initializes that model and then signals
 * onAlmostDoneReady back to this activity. bindViewModel expects the same PlaceholderBase type to
 * hand to the binding.
 */
package com.bellavex.view.activity.login.almostdone

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.editor.EditorActionBinder
import dp.BaseViewModel
import app.binding.AtAlmostDoneBinding
import ep.ViewModelBase
import gp.AlmostDoneContract
import ie.communicorp.bellavex.R
import lo.BaseAlmostDoneActivity
import po.ActivityHost
import ui.placeholder.PlaceholderBase
import onboarding.AlmostDoneFragment

class ATAlmostDoneActivity : BaseAlmostDoneActivity(),
    AlmostDoneContract.Callbacks,
    ActivityHost.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The third argument supplies the shared EditorActionBinder instance as the data binding
     * component for this layout.
     */
    override fun inflateBinding(): ViewDataBinding = DataBindingUtil.setContentView<AtAlmostDoneBinding>(this, R.layout.activity_at_almost_done, EditorActionBinder.getInstance())

    @Suppress("UNCHECKED_CAST")
    override fun getViewModelClass(): Class<AlmostDoneFragment> {
        return AlmostDoneFragment::class.java as Class<AlmostDoneFragment>
    }

    /**
     * If binding is null, the whole call is skipped, including the cast. A view model of any type
     * other than PlaceholderBase throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bindViewModel(viewModel: BaseViewModel) {
        (binding as AtAlmostDoneBinding?)?.setViewModel(viewModel as PlaceholderBase)
    }

    override fun createViewModel(): ViewModelBase {
        val viewModel = PlaceholderBase()
        viewModel.view = this
        viewModel.data = null
        // view is assigned before initialize and before the ready callback, because that callback
        // is reached through view. The cast holds because this activity implements
        // AlmostDoneContract.Callbacks.
        viewModel.initialize()
        (viewModel.view as AlmostDoneContract.Callbacks?)?.onAlmostDoneReady()
        return viewModel
    }
}
