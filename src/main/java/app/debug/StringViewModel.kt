/*
 * Holds three nullable strings as LiveData for a debug screen whose listener can be asked to
 * refresh; clearing the view model only logs.
 */
package app.debug

import androidx.lifecycle.MutableLiveData
import logging.DebugManager as SdkUtils
import viewmodel.BaseViewModel

class StringViewModel : BaseViewModel<StringViewModel.Listener>() {

    interface Listener : BaseViewModel.BaseView<StringViewModel> {
        fun onRefresh()
    }

    /**
     * Each starts unset, so observers get no value until a string is posted.
     */
    val first: MutableLiveData<String?> = MutableLiveData()
    val second: MutableLiveData<String?> = MutableLiveData()
    val third: MutableLiveData<String?> = MutableLiveData()

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
    }

}
