package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.misc.ButtonItem
import mvvm.BaseViewModel

/**
 * A button row at the end of a feed section ("see more", "more episodes").
 */
class ButtonRowViewModel : BaseViewModel<ButtonRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onButtonClicked(item: ButtonItem)
    }

    var button: ButtonItem? = null
    val title = MutableLiveData<String>()

    fun onClick() {
        button?.let { view?.onButtonClicked(it) }
    }
}
