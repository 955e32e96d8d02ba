package app.event

import android.content.SharedPreferences
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel
import logging.DebugManager as SdkUtils
import com.bellavex.model.events.EventItem

class EventViewModel : BaseViewModel<EventViewModel.EventView>() {

    interface EventView : BaseView<EventViewModel> {
        fun showEventDetails(eventItem: EventItem)
        fun showEventError()
    }

    /**
     * Must be assigned before use; onCleared reads eventItem, and reading an unset lateinit
     * property throws.
     */
    lateinit var eventItem: EventItem
    // Null when there is no session.
    var preferences: SharedPreferences? = null

    val saleStatus = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val dateLabel = MutableLiveData<String>()
    val venueName = MutableLiveData<String>()

    val isLoading = MutableLiveData<Boolean>()
    val isFavorite = MutableLiveData<Boolean>()
    val shareUrl = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()

    // The detail page: its text, date, price, ticket state, notification switch and the page
    // built around the content for the web view.
    val content = MutableLiveData<String>()
    val date = MutableLiveData<String>()
    val price = MutableLiveData<String>()
    val ticketsAvailable = MutableLiveData<Boolean>()
    val eventNotificationsEnabled = MutableLiveData<Boolean>()
    val htmlContent = MutableLiveData<String>()

    val chromeClient = ProgressChromeClient()

    /**
     * Inner class, so each client keeps a reference to this view model.
     */
    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }
    }

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared($eventItem)")
    }
}
