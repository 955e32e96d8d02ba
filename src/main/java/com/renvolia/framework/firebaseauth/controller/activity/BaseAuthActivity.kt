package com.renvolia.framework.firebaseauth.controller.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import dp.BaseViewModel
import ep.ViewModelBase
import ie.communicorp.bellavex.R

/**
 * A screen of the sign-in flow: it sets its layout (which holds lytContentFrame), makes and binds
 * its view model, then shows the flow's fragment for that screen in lytContentFrame.
 */
abstract class BaseAuthActivity : AppCompatActivity() {

    var binding: ViewDataBinding? = null
        protected set

    var viewModel: ViewModelBase? = null
        protected set

    /**
     * Sets the layout as the content view and returns its binding.
     */
    abstract fun inflateBinding(): ViewDataBinding

    /**
     * The fragment this screen shows.
     */
    abstract fun getViewModelClass(): Class<out Fragment>

    abstract fun createViewModel(): ViewModelBase

    abstract fun bindViewModel(viewModel: BaseViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        binding?.lifecycleOwner = this
        val model = createViewModel()
        viewModel = model
        bindViewModel(model)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.lytContentFrame, createFragment(getFragmentClass().toString()), null)
                .commit()
        }
    }

    fun getFragmentClass(): Class<out Fragment> = getViewModelClass()

    /**
     * A new instance of the screen's fragment; tag names it for the caller and is not needed to
     * build it.
     */
    fun createFragment(tag: String): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, getFragmentClass().name)
}
