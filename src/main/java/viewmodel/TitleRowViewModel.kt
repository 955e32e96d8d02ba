package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.misc.TitleItem

/**
 * A section title of a feed, with the sort, date filter and notification switches the section
 * may show; they share the title item's own values.
 */
class TitleRowViewModel : BaseViewModel<TitleRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onTitleClicked(item: TitleItem)
        fun onTitleActionClicked(item: TitleItem)
        fun onTitleMoreClicked(item: TitleItem)
    }

    var item: TitleItem? = null

    var title: MutableLiveData<String> = MutableLiveData()
    val sort = MutableLiveData<Boolean>(false)
    val notificationVisible = MutableLiveData<Boolean>(false)
    val date = MutableLiveData<Boolean>(false)
    var dateReset: MutableLiveData<Boolean> = MutableLiveData()
    var dateVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    var notificationEnabled: MutableLiveData<Boolean> = MutableLiveData()

    fun onClick() {
        item?.let { view?.onTitleClicked(it) }
    }

    fun onActionClick() {
        item?.let { view?.onTitleActionClicked(it) }
    }

    fun onMoreClick() {
        item?.let { view?.onTitleMoreClicked(it) }
    }
}
