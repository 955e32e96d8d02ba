/*
 * Holds LiveData state for a podcasts screen: loading, error and refresh flags that start false,
 * item and favorite lists that start with no value, and a single FilterSortInfo kept for the life
 * of the view model.
 */
package podcasts

import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel
import com.bellavex.model.BaseItem
import com.bellavex.model.podcasts.FilterSortInfo
import logging.DebugManager as SdkUtils

class PodcastsViewModel: BaseViewModel<PodcastsViewModel.View>(){
    val loading = MutableLiveData<Boolean>(false)
    /**
     * items and favorites are var, so assigning a new LiveData leaves existing observers attached
     * to the old one.
     */
    var items = MutableLiveData<List<BaseItem>>()
    var favorites = MutableLiveData<List<BaseItem>>()
    val hasError = MutableLiveData<Boolean>(false)
    val isRefreshing = MutableLiveData<Boolean>(false)
    val filterSortInfo: FilterSortInfo = FilterSortInfo()

    interface View: BaseView<PodcastsViewModel> {
        fun onFilterSortChanged(filterSortInfo: FilterSortInfo)
    }

    /** The same callbacks under the name the liked-episodes page implements them by. */
    interface View2 : View

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
        super.onCleared()
    }
}
