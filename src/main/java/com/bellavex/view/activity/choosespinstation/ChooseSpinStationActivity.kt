/*
 * Shows a two-column grid of the stations whose id is 36 or 37 and, after a selection is applied,
 * reinitialises the station repository, consumes a stream built from its feed and then exits the
 * app. onCreate prepares the binding, view model and adapter. The activity then registers itself
 * as the view model's StationsView. Its refreshSelection and onSelectionApplied overrides depend
 * on that setup and on the stations LiveData the view model holds.
 */
package com.bellavex.view.activity.choosespinstation

import ui.choice.StackRowAdapter
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.bellavex.App as AppInstance
import com.bellavex.model.stations.StationItem
import com.bellavex.model.stations.StationRepo
import com.bellavex.view.activity.base.BaseActivity
import com.renvolia.framework.feed.a_2
import app.binding.ChooseSpinStationBinding
import app.feed.decoration.GridSpacingDecoration
import ie.communicorp.bellavex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import session.AppSession
import app.viewmodel.stations.StationsViewModel

class ChooseSpinStationActivity : BaseActivity(), StationsViewModel.StationsView {
    lateinit var binding: ChooseSpinStationBinding
    lateinit var viewModel: StationsViewModel
    private var adapter: StackRowAdapter? = null
    override fun refreshSelection() {
        // Returns without change while the LiveData has no value yet. It then applies the same id
        // filter as the observer in onCreate, so both paths show the same subset.
        val stations = viewModel.stations.value ?: return
        // Filters out non-spinstations
        val spinStations = stations.filter { it.id == 36
                || it.id == 37 }
        // The adapter stays null until onCreate creates it.
        val adapter = adapter ?: return
        adapter.items = spinStations as ArrayList<StationItem>
        adapter.notifyDataSetChanged()
    }

    override fun onSelectionApplied() {
        StationRepo.init()

        // The body inside consumeEach runs for each element received, not only the first. Every
        // element clears the loading flag, asks the session to exit and finishes the activity.
        CoroutineScope(Dispatchers.Main).launch {
            a_2.a(this, arrayListOf(StationRepo.feed)).a.q().consumeEach {
                viewModel.isLoading.postValue(false)
                AppSession.getInstance().exitApp()
                finish()
            }
        }
    }

    override fun bindViewModel(
        vm: ViewModel
    ) {
        vm as StationsViewModel
        binding.vm = vm
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Do nothing else
        if (needsCoreRestart()) return

        // This line is skipped when needsCoreRestart returns true, so binding, viewModel and
        // adapter stay unset in that case.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_spin_station)

        viewModel = ViewModelProviders.of(this)
            .get(StationsViewModel::class.java)
        viewModel.view = this
        val intent = intent
        // A null intent and a missing extra both give false.
        val closeRequested = intent?.getBooleanExtra("backVisible", false) ?: false

        var stations = StationRepo.stationItems
        val preferences = AppInstance.session?.preferences
        (viewModel.view as? StationsViewModel.StationsView)?.bindViewModel(viewModel)
        viewModel.closeRequested.postValue(closeRequested)
        // hasSelection starts as false every time the activity is created.
        viewModel.hasSelection.postValue(false)

        viewModel.stations = stations
        viewModel.preferences = preferences

        binding.lifecycleOwner = this

        adapter = StackRowAdapter(this!!, this!!, viewModel)

        binding.recyclerView.setAdapter(adapter)
        // The span count of 2 must match the column count passed to GridSpacingDecoration below,
        // or the spacing will not line up with the columns.
        val gridLayoutManager = GridLayoutManager(this!!, 2)
        gridLayoutManager.setSpanSizeLookup(StationSpanSizeLookup())
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        // Set the spacing between the grid items using our custom spacing decoration
        val spacing = resources.getDimension(R.dimen.large_spacing).toInt()
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(2, spacing))
        // Add an observer to the live data
        viewModel.stations.observe(this, Observer { stations ->
            // Filters stations
            val spinStations = stations.filter {
                it.id == 36 || it.id == 37
            }
            // Set the new data
            adapter?.items = spinStations as ArrayList<StationItem>
            adapter?.notifyDataSetChanged()
        })

        // Resets the ShowFavourites flag
        AppInstance.session?.preferences?.edit()?.apply() {
            putBoolean("ShowFavourites", false)
            // apply here is Kotlin's scope function on the editor returned by edit(), so the value
            // is written by this commit call.
            commit()
        }
    }
}
