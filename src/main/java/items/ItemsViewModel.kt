package items

import androidx.lifecycle.MutableLiveData as u
import viewmodel.BaseViewModel
import com.bellavex.model.BaseItem
import logging.logDebug

class ItemsViewModel : BaseViewModel<ItemsViewModel.Listener>() {

    var items = u<List<BaseItem>>()

    /**
     * Attaches the list screen and the repo list it shows.
     */
    fun init(listener: Listener, items: u<List<BaseItem>>) {
        view = listener
        this.items = items
    }

    /**
     * Logs the clear before delegating, so teardown shows in debug output.
     */
    override fun onCleared() {
        logDebug("onCleared()")
        super.onCleared()
    }

    interface Listener : BaseViewModel.BaseView<ItemsViewModel>
}
