/*
 * Holds five nullable boolean flags as LiveData for a debug screen whose listener can be asked to
 * refresh; clearing the view model only logs.
 */
package app.debug

import androidx.lifecycle.MutableLiveData
import logging.DebugManager as SdkUtils
import viewmodel.BaseViewModel

class FlagViewModel : BaseViewModel<FlagViewModel.Listener>() {

    interface Listener : BaseViewModel.BaseView<FlagViewModel> {
        fun onRefresh()
    }

    /**
     * Each flag starts with no value, so observers see nothing until one is set.
     */
    val flagA: MutableLiveData<Boolean?> = MutableLiveData()

    val flagB: MutableLiveData<Boolean?> = MutableLiveData()

    val flagC: MutableLiveData<Boolean?> = MutableLiveData()

    val flagD: MutableLiveData<Boolean?> = MutableLiveData()

    val flagE: MutableLiveData<Boolean?> = MutableLiveData()

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
    }

}
