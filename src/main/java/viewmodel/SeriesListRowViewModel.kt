package viewmodel

import com.bellavex.model.series.SeriesListItem

/**
 * A row holding a horizontal list of series; the nested list's own adapter handles the taps.
 */
class SeriesListRowViewModel : BaseViewModel<BaseViewModel.Callback>() {

    var item: SeriesListItem? = null
}
