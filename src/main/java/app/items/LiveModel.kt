/*
 * Holds one live item and its observable title, subtitle and description, plus a LiveTimer created
 * along with each model. LiveListener receives the live item when it is clicked.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.live.LiveItem
import live.LiveTimer
import viewmodel.BaseViewModel

class LiveModel : BaseViewModel<LiveModel.LiveListener>() {

    interface LiveListener : BaseViewModel.BaseView<LiveModel> {
        fun onLiveClicked(live: LiveItem)
    }

    var live: LiveItem? = null
    val title = u<String>()
    val subtitle = u<String>()
    val description = u<String>()

    val liveTimer = LiveTimer()

}
