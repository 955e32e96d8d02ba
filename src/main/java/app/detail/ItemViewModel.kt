package app.detail

import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel
import logging.logDebug
import com.bellavex.model.BaseItem

class ItemViewModel : BaseViewModel<ItemViewModel.ItemCallbacks?>() {
    val title: MutableLiveData<String> = MutableLiveData()
    /**
     * item stays null until it is assigned from outside.
     */
    var item: BaseItem? = null

    interface ItemCallbacks : BaseViewModel.BaseView<ItemViewModel> {
        fun openDetails()
    }

    /**
     * Holds the item the screen is about; the screen fills in the title it shows for it.
     */
    fun init(baseItem: BaseItem) {
        item = baseItem
    }

    /**
     * This only logs; item and title are not reset when cleared.
     */
    override fun onCleared() {
        logDebug("onCleared()")
    }

}
