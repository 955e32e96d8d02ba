package ui.stacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bellavex.model.stacks.StackDataItem

/**
 * A page of stacks (the podcast home): stackItems is the repo's stack the page shows.
 */
class StacksViewModel : ViewModel() {

    interface StacksCallbacks {
        fun onViewModelReady(viewModel: StacksViewModel)
    }

    var view: StacksCallbacks? = null

    var stackItems: MutableLiveData<StackDataItem?> = MutableLiveData()
}
