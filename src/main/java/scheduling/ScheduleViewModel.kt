package scheduling

import viewmodel.BaseViewModel

/**
 * The schedule screen (activity_schedule), which holds the week's schedule pages; closing it ends
 * the screen.
 */
class ScheduleViewModel : BaseViewModel<ScheduleViewModel.ScheduleCallbacks>() {

    interface ScheduleCallbacks : BaseViewModel.BaseView<ScheduleViewModel> {
        fun finish()
    }

    fun onCloseClick() {
        view?.finish()
    }
}
