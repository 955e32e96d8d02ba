/*
 * Holds title and id lists and an observable, nullable position for a SelectionCallbacks view that
 * can close or show an error.
 */
package app.playlist

import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel

class SelectionViewModel : BaseViewModel<SelectionViewModel.SelectionCallbacks?>() {
    var titles: MutableList<String> = ArrayList()
    var ids: MutableList<String?> = ArrayList()
    val position: MutableLiveData<Int?> = MutableLiveData()

    interface SelectionCallbacks : BaseViewModel.BaseView<SelectionViewModel> {
        fun close()
        fun showError()
    }
}
