/*
 * Tracks station choices for a picker screen and saves the applied choice. Select and deselect
 * events update each station's selected flag and hasSelection, and then ask the navigator to
 * refresh. Selecting a station also clears one other station by id. applySelection either closes
 * while loading, or writes SpinAPIID for each selected station, refreshes StationRepo, and reports
 * the selection as applied.
 */
package app.viewmodel.stations

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData as u
import viewmodel.BaseViewModel
import com.bellavex.model.BaseItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.stations.StationRepo
import ui.choice.SelectionListener

class StationsViewModel : BaseViewModel<StationsViewModel.StationsView>(),
    SelectionListener {
    val isLoading = u<Boolean>()
    val hasSelection = u<Boolean>()
    val closeRequested = u<Boolean>()
    var preferences: SharedPreferences? = null
    var stations = u<List<StationItem>>()

    override fun onItemDeselected(baseItem: BaseItem) {
        if (baseItem is StationItem) {
            // hasSelection is computed from StationRepo before this item's flag is changed on the
            // next line.
            hasSelection.setValue(StationRepo.countSelected() > 0)
            baseItem.selected.setValue(false)
            navigator?.refreshSelection()
        }
    }

    override fun onItemSelected(baseItem: BaseItem) {
        if (baseItem is StationItem) {
            hasSelection.setValue(StationRepo.countSelected() > 0)
            baseItem.selected.setValue(true)
            val list = stations.getValue()
            if (list != null) {
                // Selecting id 36 clears id 37. Selecting any other id, 37 included, clears 36, so
                // these two are not both left selected by this method.
                var checkStationID = 36
                if (baseItem.id != null && baseItem.id == 36) {
                    checkStationID = 37
                }
                for (sItem in list) {
                    if (sItem.id != null && checkStationID == sItem.id) {
                        sItem.selected.setValue(false)
                    }
                }
            }
            navigator?.refreshSelection()
        }
    }

    interface StationsView : BaseViewModel.BaseView<StationsViewModel?> {
        fun refreshSelection()
        fun onSelectionApplied()
        fun close()
    }

    fun applySelection() {
        // While loading, the screen just closes and nothing is saved.
        if (isLoading.getValue() == true) {
            navigator?.close()
        } else {
            val list = stations.getValue()
            if (list != null) {
                for (sItem in list) {
                    // Each selected station overwrites SpinAPIID, so with several selected the
                    // last one in list order wins. StationRepo.refresh also runs once per selected
                    // station.
                    if (sItem.selected.getValue() == true) {
                        if (sItem.id != null && sItem.id == 36) {
                            if (preferences != null) {
                                // apply() writes asynchronously. A null preferences skips the
                                // write, but the repo is still refreshed.
                                preferences!!.edit().putString("SpinAPIID", "spin-south-west")
                                        .apply()
                            }
                        } else {
                            if (preferences != null) {
                                preferences!!.edit().putString("SpinAPIID", "spin-1038")
                                        .apply()
                            }
                        }
                        //if a station is selected refresh the station repo
                        StationRepo.refresh()
                    }
                }
            }
            // This callback fires even when the list is null or no station is selected.
            navigator?.onSelectionApplied()
        }
    }
}
