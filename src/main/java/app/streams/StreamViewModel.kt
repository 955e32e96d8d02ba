/*
 * View model holding observable streams and a status text, with a listener that must implement
 * onClose.
 */
package app.streams

import adapters.AdapterListener
import androidx.lifecycle.MutableLiveData as u
import viewmodel.BaseViewModel
import viewmodel.BaseViewModel.BaseView
import com.bellavex.model.streams.StreamItem

class StreamViewModel : BaseViewModel<StreamViewModel.Listener?>(), AdapterListener {
    /**
     * The list may be null.
     */
    val streams = u<ArrayList<StreamItem>?>()

    val status = u<String?>()

    interface Listener : BaseView<StreamViewModel?> {
        // The empty default makes this optional for listeners.
        fun refreshStreams() {}

        fun onClose()
    }
}
