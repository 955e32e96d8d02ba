package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.series.SeriesItem

/**
 * A series row of a feed: logo, title and the title of its category; a tap reports the series.
 */
class SeriesRowViewModel(val item: SeriesItem) : BaseViewModel<SeriesRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onSeriesClicked(seriesItem: SeriesItem)
    }

    val logoUrl = MutableLiveData<String?>()
    val title = MutableLiveData<String?>()
    val categoryTitle = MutableLiveData<String?>()

    fun onClick() {
        view?.onSeriesClicked(item)
    }
}
