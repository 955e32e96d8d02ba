/*
 * Holds the schedule list as LiveData and passes list item clicks to the attached
 * ScheduleListener.
 */
package schedules

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.schedules.ScheduleItem
import com.bellavex.view.adapter.radio.ScheduleItemClickListener
import viewmodel.BaseViewModel

class ScheduleViewModel : BaseViewModel<ScheduleViewModel.ScheduleListener>(), ScheduleItemClickListener {

    val schedules = u<ArrayList<ScheduleItem>>()

    /**
     * With no listener attached the click is dropped and Unit is returned.
     */
    override fun onScheduleItemClick(item: ScheduleItem) = listener?.onScheduleSelected(item) ?: Unit

    interface ScheduleListener: BaseViewModel.BaseView<ScheduleViewModel> {
        fun onScheduleSelected(item: ScheduleItem)
    }
}
