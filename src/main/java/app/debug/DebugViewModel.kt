/*
 * Backs a debug menu whose listener opens the log, flag or network screens; clearing the view
 * model only writes a debug log entry.
 */
package app.debug

import logging.DebugManager as SdkUtils
import viewmodel.BaseViewModel

class DebugViewModel : BaseViewModel<DebugViewModel.Listener>() {

    interface Listener : BaseViewModel.BaseView<DebugViewModel> {

        fun onShowLogs()

        fun onShowFlags()

        fun onShowNetwork()

    }

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
    }

}
