package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.events.EventItem

/**
 * An event row of a feed: image, title, date, price and booking state; a tap reports the event.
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
    val soldOut = MutableLiveData<Boolean>(false)

    fun onClick() {
        item?.let { view?.onEventClicked(it) }
    }
}
