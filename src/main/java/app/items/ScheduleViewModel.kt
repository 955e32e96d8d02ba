/*
 * Holds a schedule slot with its show, title, subtitle and live flag as LiveData, plus its own
 * PlaybackController; no method here sets the fields or calls the controller.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.schedules.ScheduleItem
import com.bellavex.model.shows.ShowItem
import viewmodel.BaseViewModel

class ScheduleViewModel : BaseViewModel<ScheduleViewModel.ScheduleListener>() {

    var show: ShowItem? = null
    var schedule: ScheduleItem? = null
    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val live: MutableLiveData<Boolean> = MutableLiveData()
    val playbackController = PlaybackController()

    interface ScheduleListener : BaseView<ScheduleViewModel> {
        fun onScheduleSelected(item: ScheduleItem)
    }
}
