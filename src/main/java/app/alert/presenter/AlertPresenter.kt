/*
 * Implements PlayerListener; its onClose callback asks the bound view, if there is one, to
 * refresh.
 */
package app.alert.presenter

import app.items.PlayerViewModel
import viewmodel.BaseViewModel
import viewmodel.BaseViewModel.BaseView

class AlertPresenter : BaseViewModel<AlertPresenter.AlertPresenterListener>(), PlayerViewModel.PlayerListener {

    val helper = PlayerViewModel()

    override fun onClose() {
        view?.onRefresh()
    }

    interface AlertPresenterListener : BaseView<AlertPresenter> {
        fun onRefresh()
    }

}
