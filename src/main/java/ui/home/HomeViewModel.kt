/*
 * Holds no state; it only logs when cleared and declares progress and empty callbacks for its
 * view.
 */
package ui.home

import logging.DebugManager as SdkUtils
import viewmodel.BaseViewModel

class HomeViewModel : BaseViewModel<HomeViewModel.HomeView>() {

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
    }

    interface HomeView : BaseView<HomeViewModel> {
        fun showProgress()
        fun showEmpty()
    }

}
