package viewmodel

import com.bellavex.model.series.SeriesListItem
import mvvm.BaseViewModel

/**
 * A horizontal row of series in a feed; its own adapter reports the taps.
 */
class SeriesListRowViewModel : BaseViewModel<BaseViewModel.Callback>() {
    var item: SeriesListItem? = null
}
