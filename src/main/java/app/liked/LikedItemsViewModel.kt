/*
 * Keeps liked-item screen state as LiveData: a loading flag, an empty flag and a replaceable
 * sorted list, alongside the repository's pelnefen value and one FilterSortInfo. Its view must
 * accept filter and sort changes.
 */
package app.liked

import androidx.lifecycle.MutableLiveData as u
import viewmodel.BaseViewModel
import com.bellavex.model.BaseItem
import com.bellavex.model.like.likeditems.LikedItemsRepo
import com.bellavex.model.podcasts.FilterSortInfo
import logging.logDebug

class LikedItemsViewModel : BaseViewModel<LikedItemsViewModel.FilterSortView>() {

    interface FilterSortView : BaseViewModel.BaseView<LikedItemsViewModel> {
        fun onFilterSortChanged(filterSortInfo: FilterSortInfo)
    }

    val pelnefenItems = LikedItemsRepo.pelnefen
    val isLoading = u(false)
    var sortedItems: u<List<BaseItem>> = u()
    val isEmpty = u(false)
    val filterSortInfo = FilterSortInfo()

    /**
     * Only logs before the base class teardown runs.
     */
    override fun onCleared() {
        logDebug("onCleared()")
        super.onCleared()
    }
}
