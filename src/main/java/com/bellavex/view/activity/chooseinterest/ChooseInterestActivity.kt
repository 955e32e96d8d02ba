/*
 * Lets the user pick interest categories in a two-column grid, then routes them onward. onCreate
 * builds the binding and a CategoriesViewModel with this activity as its listener. It seeds the
 * view model's flags and the session user's selection, then feeds the view model's categoryItems
 * LiveData into a StackRowAdapter through a StackObserver. When the view model calls onUpdateDone,
 * the stored marketing opt-in is reported and the next screen is started.
 */
package com.bellavex.view.activity.chooseinterest

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.categories.CategoriesViewModel
import ui.choice.StackRowAdapter
import com.bellavex.App as AppInstance
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.model.user.ReportingManager
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.digicellogin.DigicelLoginActivity
import com.bellavex.view.activity.home.HomeActivity
import app.binding.ChooseInterestActivityBinding
import app.feed.decoration.GridSpacingDecoration
import ie.communicorp.bellavex.R
import session.AppSession
import app.stack2.StackObserver

class ChooseInterestActivity : BaseActivity(), CategoriesViewModel.CategoriesListener {
    /**
     * Whether or not the category update succeeded, the stored marketing opt-in is reported,
     * then the user moves on.
     */
    override fun onUpdateDone() {
        val user = AppSession.getInstance().getUser()
        // the marketing opt-in flag is stored per user id
        if (AppInstance.session?.preferences?.getBoolean("SettingMarketingOptIn" + user.uid, false) == true)
            ReportingManager.reportMarketingOptIn(true)
        // A null session or any app id other than "digicel" falls through to HomeActivity; only
        // that one app id gets the separate login screen.
        startActivity(if (AppInstance.session?.appId == "digicel") Intent(
            this,
            DigicelLoginActivity::class.java
        ) else Intent(
            this, HomeActivity::class.java
        ))
        // Finishing removes this screen, so pressing back from the next screen does not return
        // here.
        finish()
    }

    lateinit var viewModel: CategoriesViewModel
    lateinit var binding: ChooseInterestActivityBinding

    override fun bindViewModel(viewModel: ViewModel) {
        binding.viewModel = viewModel as CategoriesViewModel?
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needsCoreRestart()) {
            return
        }
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_choose_interest)
        viewModel = ViewModelProvider(this)[CategoriesViewModel::class.java]
        viewModel.view = this
        // A null intent or a missing extra both give false, and that value becomes the view
        // model's closeRequested flag.
        val backVisible = intent?.getBooleanExtra("backVisible", false) ?: false
        // Inside this run block `this` is CategoryRepo, which is why each activity reference is
        // qualified as this@ChooseInterestActivity.
        CategoryRepo.run {
            (viewModel.view as CategoriesViewModel.CategoriesListener?)?.bindViewModel(viewModel)
            viewModel.closeRequested.value = backVisible
            viewModel.hasSelection.value = false
            viewModel.allSelected.value = allSelected()
            // The cast throws a ClassCastException if the session user is not a ShuffleUser.
            updateSelected(AppSession.getInstance().getUser() as ShuffleUser)
            binding.lifecycleOwner = this@ChooseInterestActivity
            val ccAdapter = StackRowAdapter(this@ChooseInterestActivity, this@ChooseInterestActivity, viewModel)
            binding.recyclerView.adapter = ccAdapter
            val layoutManager = GridLayoutManager(this@ChooseInterestActivity, 2)
            // The custom span lookup decides how many of the 2 columns each row occupies.
            layoutManager.spanSizeLookup = ChooseInterestSpanLookup()
            binding.recyclerView.layoutManager = layoutManager
            val itemSpacing = resources.getDimension(R.dimen.large_spacing).toInt()
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    spanCount = 2,
                    spacing = itemSpacing
                )
            )
            // The observer is bound to this activity's lifecycle, so adapter updates stop once the
            // activity is destroyed.
            viewModel.categoryItems.observe(this@ChooseInterestActivity, StackObserver(ccAdapter, 0))
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
