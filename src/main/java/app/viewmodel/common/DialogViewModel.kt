/*
 * View model for a dialog. It holds a marketing opt-in flag that starts false, an optional
 * AppSession repository and a ViewModelCallback built with this view model and 1. Clearing it only
 * logs.
 */
package app.viewmodel.common

import androidx.lifecycle.MutableLiveData
import app.handlers.ViewModelCallback
import logging.DebugManager as SdkUtils
import viewmodel.BaseViewModel
import session.AppSession

class DialogViewModel : BaseViewModel<DialogViewModel.DialogCallback>() {

    interface DialogCallback : BaseViewModel.BaseView<DialogViewModel> {
        fun showProgress()
        fun hideProgress()
        fun showError(exception: Exception)
        fun navigateNext()
    }

    var repository: AppSession? = null

    val marketingOptIn = MutableLiveData<Boolean>(false)
    val callback = ViewModelCallback(this, 1)

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
    }
}
