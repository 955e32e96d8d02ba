package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.misc.ButtonItem

/**
 * A button row of a feed ("see more", ...); a tap reports the button.
 */
class ButtonRowViewModel : BaseViewModel<ButtonRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onButtonClicked(item: ButtonItem)
    }

    var button: ButtonItem? = null

    val title = MutableLiveData<String?>()

    fun onClick() {
        button?.let { view?.onButtonClicked(it) }
    }
}
