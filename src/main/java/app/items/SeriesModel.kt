/*
 * Holds one series and its observable title, plus a follow flag that stays null until a caller
 * supplies one. SeriesListener receives the series when it is clicked.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.series.SeriesItem
import viewmodel.BaseViewModel

class SeriesModel : BaseViewModel<SeriesModel.SeriesListener>() {

    interface SeriesListener : BaseViewModel.BaseView<SeriesModel> {
        fun onSeriesClicked(seriesItem: SeriesItem)
    }

    val seriesTitle = u<String>()
    var seriesItem: SeriesItem? = null
    var seriesFollowed: u<Boolean>? = null

}
