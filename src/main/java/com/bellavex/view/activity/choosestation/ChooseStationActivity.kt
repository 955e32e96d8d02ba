/*
 * Sets up a station picker that shows StationRepo's station items in a three-column grid bound to
 * a StationsViewModel. onCreate inflates the layout, gets the activity-scoped view model and seeds
 * its LiveData: backVisible from the intent, loading off and errorMessageId from CategoryRepo. It
 * then points stations at the repository's list, refreshes the selection from the session user,
 * and wires the adapter, span lookup and spacing decoration into the list. A StationListObserver
 * receives later list updates, and showUpdateError swaps this screen for ChooseInterestActivity.
 */
package com.bellavex.view.activity.choosestation

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders as k0_2
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ChooseStationBinding
import app.feed.decoration.GridSpacingDecoration
import app.station.StationListObserver
import app.stations.StationsViewModel
import com.bellavex.App as AppInstance
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.activity.chooseinterest.ChooseInterestActivity
import ie.communicorp.bellavex.R
import session.AppSession
import ui.choice.StackRowAdapter

open class ChooseStationActivity : BaseActivity(), StationsViewModel.StationsView {
    private lateinit var binding: ChooseStationBinding
    lateinit var viewModel: StationsViewModel

    final override fun bindViewModel(viewModel: StationsViewModel) {
        binding.viewModel = viewModel
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true, binding and viewModel are never assigned, and any later read of
        // those lateinit fields throws.
        if (needsCoreRestart()) return
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_station, null)

        // A null intent and a missing extra both give false.
        val backVisible: Boolean = intent?.getBooleanExtra("backVisible", false) ?: false

        viewModel = k0_2.of(this).get(StationsViewModel::class.java)
        viewModel.view = this
        // Needs binding from the setContentView call above, so these two steps cannot be swapped.
        bindViewModel(viewModel)

        viewModel.backVisible.value = backVisible
        viewModel.loading.value = false
        viewModel.errorMessageId.value = CategoryRepo.allSelected()
        viewModel.stations = StationRepo.stationItems
        // The cast throws if the session user is not a ShuffleUser.
        val user = AppSession.getInstance().user as ShuffleUser

        StationRepo.updateSelected(user)

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.lifecycleOwner = this
        val adapter = StackRowAdapter(this, this, viewModel)
        binding.list.adapter = adapter

        // The span lookup decides how many of the 3 columns each row takes, and the decoration is
        // given the same count of 3 so its spacing lines up with the grid.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.spanSizeLookup = ChooseStationSpanSizeLookup()
        binding.list.layoutManager = layoutManager

        val spacing = resources.getDimension(R.dimen.large_spacing).toInt()
        val itemDecoration = GridSpacingDecoration(3, spacing)

        binding.list.addItemDecoration(itemDecoration)

        // The observer is tied to this activity's lifecycle, so it gets no updates once the
        // activity is destroyed.
        viewModel.stations.observe(this, StationListObserver(backVisible, this, adapter))

        // If the session or its preferences are null, the flag is not written; commit writes it
        // synchronously.
        val prefs = AppInstance.session?.preferences?.edit()
        prefs?.putBoolean("ShowFavourites", false)
        prefs?.commit()
    }

    companion object {
        const val ZERO_VALUE: Int = 0
    }

    final override fun showUpdateError() {
        val intent = Intent(this, ChooseInterestActivity::class.java)
        startActivity(intent)
        // finish removes this screen from the back stack, so pressing back from the interest
        // screen does not return here.
        finish()
    }
}
