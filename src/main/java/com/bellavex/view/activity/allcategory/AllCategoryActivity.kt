/*
 * A screen that hosts the all-category fragment under an alert presenter. onCreate sets the
 * data-bound layout, links the presenter to this activity and the player, binds it, then places
 * AllCategoryFragment in the content frame.
 */
package com.bellavex.view.activity.allcategory

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alert.presenter.AlertPresenter
import databinding.AllCategoryBinding
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.fragment.home.banner.allcategory.AllCategoryFragment
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R

open class AllCategoryActivity : BaseActivity(), AlertPresenter.AlertPresenterListener {
    lateinit var binding: AllCategoryBinding
    override fun bindViewModel(viewModel: ViewModel?) {
        binding.setPresenter(viewModel as AlertPresenter?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ensure core is re-started
        if (needsCoreRestart())
            // When a restart is needed, onCreate stops here and the lateinit binding is never set,
            // so calling bindViewModel afterwards would throw.
            return

        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_category)

        // alert presenter
        val vm = ViewModelProvider(this).get(AlertPresenter::class.java)
        vm.view = this

        // attach player
        vm.helper.apply {
            attachPlayer(Player)
            // The presenter is made the helper's listener only after the player is attached.
            listener = vm
        }

        vm.view?.bindViewModel(vm)

        // This lets the bound layout observe LiveData on this activity's lifecycle.
        binding.setLifecycleOwner(this)

        supportFragmentManager.beginTransaction()
            .replace(R.id.lytContentFrame, AllCategoryFragment())
            .commit()
    }
}
