package app.stations

import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel
import logging.logDebug
import account.ShuffleUserBase
import com.bellavex.model.BaseItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.user.ReportingManager
import com.bellavex.model.user.ShuffleUser
import com.bellavex.model.user.User
import ui.choice.SelectionListener

class StationsViewModel : BaseViewModel<StationsViewModel.View>(), SelectionListener {
    val updateSuccess = MutableLiveData<Boolean>()
    val anySelected: MutableLiveData<Boolean> = MutableLiveData()
    val allSelected: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    var stations = MutableLiveData<List<StationItem>>()
    /**
     * Whether the screen was opened from elsewhere than onboarding: the same flag as updateSuccess,
     * which the update's result reads to close the screen rather than go on to the interests.
     */
    val backVisible: MutableLiveData<Boolean> get() = updateSuccess
    /** Set by the screen when it opens: whether every interest is already chosen. */
    val errorMessageId: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Flags are recomputed from StationRepo on every change, so they always match the repo; items
     * other than StationItem are ignored.
     */
    override fun onItemSelected(item: BaseItem) {
        if (item is StationItem) {
            allSelected.value = StationRepo.allSelected()
            anySelected.value = StationRepo.countSelected() > 0
            ReportingManager.reportFavouriteInfo(item, true)
        }
    }

    override fun onItemDeselected(item: BaseItem) {
        if (item is StationItem) {
            allSelected.value = StationRepo.allSelected()
            anySelected.value = StationRepo.countSelected() > 0
            ReportingManager.reportFavouriteInfo(item, false)
        }
    }

    fun updateStations(user: ShuffleUserBase) {
        logDebug(this, "updateStationsWithAPI()")
        // loading stays true until ResultObserver type 0 receives the result and clears it.
        loading.value = true
        // A user that is not a ShuffleUser throws ClassCastException here.
        User.updateStations(user as ShuffleUser, ResultObserver(this, 0))
    }

    interface View : BaseViewModel.BaseView<StationsViewModel> {
        fun showUpdateError()
        fun close()
    }

    /** The same callbacks under the name the choose-station screen implements them by. */
    interface StationsView : View
}
