package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.events.EventItem
import viewmodel.BaseViewModel

class EventModel2 : BaseViewModel<EventModel2.EventListener2>() {

    interface EventListener2 : BaseViewModel.BaseView<EventModel2> {
        fun onEventClicked(event: EventItem)
    }

    /**
     * This is null until it is assigned, while onEventClicked takes a non-null EventItem, so
     * callers must check first.
     */
    var event: EventItem? = null

    /** The event this row shows, under the name the row binding reads it by; set before any click. */
    val eventItem: EventItem
        get() = event!!
    val title = u<String>()
    val subtitle = u<String>()
    val date = u<String>()
    val location = u<String>()
    val imageUrl = u<String>()
    val favorite = u<Boolean>()

}
