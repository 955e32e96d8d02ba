/*
 * Holds a series with its title, subtitle, count, description and footer as LiveData, plus
 * expanded and enabled flags; no method here sets them.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.series.SeriesItem
import viewmodel.BaseViewModel

class SeriesDetailViewModel : BaseViewModel<SeriesDetailViewModel.SeriesDetailListener>() {
    val series: MutableLiveData<SeriesItem> = MutableLiveData()
    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val count: MutableLiveData<Int> = MutableLiveData()
    val description: MutableLiveData<String> = MutableLiveData()
    val footer: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts false so the view has a value before anything sets it; every other field here starts
     * with no value.
     */
    val expanded: MutableLiveData<Boolean> = MutableLiveData(false)
    val enabled: MutableLiveData<Boolean> = MutableLiveData()

    interface SeriesDetailListener : BaseView<SeriesDetailViewModel> {
        fun openSeries(series: SeriesItem)

    }
}
