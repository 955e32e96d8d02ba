package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bellavex.model.podcasts.FilterSortInfo

/**
 * The filter and sort sheet of the episode lists (fragment_filter_sort_dialog). The binding changes
 * filterSortInfo on each tap and reports to callback, which is this view model: the six flags then
 * follow filterSortInfo, and close hands the result to the view.
 */
class FilterSortViewModel : ViewModel() {

    interface FilterSortCallback {
        fun bindViewModel(viewModel: ViewModel)
        fun applyFilter()
    }

    interface Callback {
        fun onFilterSortChanged()
        fun close()
    }

    var view: FilterSortCallback? = null

    lateinit var filterSortInfo: FilterSortInfo

    val played = MutableLiveData<Boolean>(false)
    val downloaded = MutableLiveData<Boolean>(false)
    val notDownloaded = MutableLiveData<Boolean>(false)
    val newOld = MutableLiveData<Boolean>(true)
    val oldNew = MutableLiveData<Boolean>(false)
    val popular = MutableLiveData<Boolean>(false)

    var callback: Callback? = null

    fun init(info: FilterSortInfo) {
        filterSortInfo = info
        callback = object : Callback {
            override fun onFilterSortChanged() = refresh()
            override fun close() {
                view?.applyFilter()
            }
        }
        refresh()
        view?.bindViewModel(this)
    }

    private fun refresh() {
        played.value = filterSortInfo.filterPlayed
        downloaded.value = filterSortInfo.filterDownloaded
        notDownloaded.value = filterSortInfo.filterNotDownloaded
        newOld.value = filterSortInfo.sortNewOld
        oldNew.value = filterSortInfo.sortOldNew
        popular.value = filterSortInfo.sortPopular
    }
}
