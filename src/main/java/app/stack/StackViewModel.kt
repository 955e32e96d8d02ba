/*
 * Feeds one stack of home feed data, held as an observable StackDataItem, to a StackListener view.
 */
package app.stack

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.stacks.StackDataItem
import ui.home.HomeFeedPresenter

class StackViewModel : HomeFeedPresenter<StackViewModel.StackListener>() {

    interface StackListener: HomeFeedPresenter.HomeFeedView<StackViewModel>

    var stackData = u<StackDataItem>()

}
