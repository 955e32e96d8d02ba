/*
 * Shows a lock screen whose layout is data-bound to a view model taken from the activity's
 * ViewModelProvider. onCreate inflates the layout, gets the view model, gives it a reference back
 * to this activity, binds it to the layout and makes the activity the binding's lifecycle owner.
 * The back button does nothing.
 */
package com.renvolia.framework.androidauto.view.activity.androidautolockscreen

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import autolockscreen.AndroidAutoLockScreenViewModel
import bindings.ActivityAndroidAutoLockScreenBinding
import ie.communicorp.bellavex.R
import viewmodel.BaseViewModel
import app.base2.BaseActivity2

class AndroidAutoLockScreenActivity : BaseActivity2(), BaseViewModel.BaseView<AndroidAutoLockScreenViewModel> {

    lateinit var binding: ActivityAndroidAutoLockScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_android_auto_lock_screen)

        // create view model and set the view
        val viewModel = ViewModelProvider(this)[AndroidAutoLockScreenViewModel::class.java]
        viewModel.view = this

        // init view model
        bindViewModel(viewModel)

        // bind data binding lifecycle to this
        binding.lifecycleOwner = this
    }

    override fun bindViewModel(viewModel: ViewModel) {
        // A view model of any other type sets the layout's viewModel to null instead of throwing.
        binding.viewModel = viewModel as? AndroidAutoLockScreenViewModel
    }

    /**
     * Because super is not called, a back press does not finish the activity.
     */
    override fun onBackPressed() {
        // Intentionally ignored
    }
}
