/*
 * Presenter for a stack screen that keeps the current stack item observable and otherwise keeps
 * HomeFeedPresenter's behaviour.
 */
package app.streams

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.stacks.StackDataItem
import ui.home.HomeFeedPresenter
import ui.home.HomeFeedPresenter.HomeFeedView

class StackViewModel : HomeFeedPresenter<StackViewModel.Listener>() {

    public var stack = u<StackDataItem>()

    /**
     * Both overrides only delegate to the parent.
     */
    override fun onRetry(){
        super.onRetry()
    }
    override fun onNavigateBack() {
        super.onNavigateBack()
    }

    interface Listener : HomeFeedView<StackViewModel> {}
}
