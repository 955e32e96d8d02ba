/*
 * Holds one button item and its observable title; ButtonListener receives the button item when it
 * is clicked.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.misc.ButtonItem
import viewmodel.BaseViewModel

class ButtonModel : BaseViewModel<ButtonModel.ButtonListener>() {

    interface ButtonListener : BaseViewModel.BaseView<ButtonModel> {
        fun onButtonClicked(button: ButtonItem)
    }

    var button: ButtonItem? = null
    val buttonTitle = u<String>()

}
