/*
 * Holds a dialog's title and subtitle as observable values, with a listener that can be told to
 * close.
 */
package app.dialog

import androidx.lifecycle.MutableLiveData as u
import viewmodel.BaseViewModel
import viewmodel.BaseViewModel.BaseView

class DialogViewModel : BaseViewModel<DialogViewModel.Listener?>() {

    val title = u<String?>()
    val subtitle = u<String?>();

    interface Listener : BaseView<DialogViewModel?> {
        fun close()
    }
}
