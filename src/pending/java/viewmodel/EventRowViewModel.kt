package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.events.EventItem
import mvvm.BaseViewModel

/**
 * An event row of a feed: picture, title, date, sale state; a tap opens the event.
 */
class EventRowViewModel : BaseViewModel<EventRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onEventClicked(item: EventItem)
    }

    var item: EventItem? = null
    val thumbnailUrl = MutableLiveData<String?>()
    val price = MutableLiveData<String?>()
    val title = MutableLiveData<String?>()
    val dateTime = MutableLiveData<String?>()
    val location = MutableLiveData<String?>()
    val soldOut = MutableLiveData<Boolean>()

    fun onClick() {
        item?.let { view?.onEventClicked(it) }
    }
}
