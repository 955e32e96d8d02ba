/*
 * View model whose view is a CloseListener with one close action.
 */
package schedules

import viewmodel.BaseViewModel

class DialogViewModel : BaseViewModel<DialogViewModel.CloseListener>() {

    interface CloseListener : BaseViewModel.BaseView<DialogViewModel> {
        fun close()
    }

}
