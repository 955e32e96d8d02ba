package infodialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A titled text shown on its own (a help topic, activity_help_info); closing it ends the screen.
 */
class InfoDialogViewModel : ViewModel() {

    interface Listener {
        fun bindViewModel(dataContext: ViewModel)
        fun finish()
    }

    private var listener: Listener? = null

    val dialogTitle = MutableLiveData<String>()
    val dialogMessage = MutableLiveData<String>()

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun onCloseClick() {
        listener?.finish()
    }
}
