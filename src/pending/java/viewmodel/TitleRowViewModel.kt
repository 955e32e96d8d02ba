package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.misc.TitleItem
import mvvm.BaseViewModel

/**
 * A section title of a feed: its text and the sort, date filter and notification controls the
 * section shows. The controls share the title item's own LiveData where it has them.
 */
class TitleRowViewModel : BaseViewModel<TitleRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onTitleClicked(item: TitleItem)
        fun onTitleActionClicked(item: TitleItem)
        fun onTitleMoreClicked(item: TitleItem)
    }

    var item: TitleItem? = null
    var title = MutableLiveData<String>()
    val sort = MutableLiveData<Boolean>()
    val notificationVisible = MutableLiveData<Boolean>()
    val date = MutableLiveData<Boolean>()
    var dateReset = MutableLiveData<Boolean>()
    var dateVisible = MutableLiveData<Boolean>()
    var notificationEnabled = MutableLiveData<Boolean>()

    fun onTitleClick() {
        item?.let { view?.onTitleClicked(it) }
    }

    fun onActionClick() {
        item?.let { view?.onTitleActionClicked(it) }
    }

    fun onMoreClick() {
        item?.let { view?.onTitleMoreClicked(it) }
    }
}
