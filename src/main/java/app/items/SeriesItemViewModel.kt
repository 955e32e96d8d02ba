/*
 * Takes its series at construction, so each instance stays tied to one series, and exposes title,
 * subtitle and image URL as LiveData for the view.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.series.SeriesItem
import viewmodel.BaseViewModel

class SeriesItemViewModel(val series: SeriesItem) : BaseViewModel<SeriesItemViewModel.SeriesItemListener>() {
    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val imageUrl: MutableLiveData<String> = MutableLiveData()

    interface SeriesItemListener : BaseView<SeriesItemViewModel> {
        fun onSeriesClick(item: SeriesItem)
    }
}
