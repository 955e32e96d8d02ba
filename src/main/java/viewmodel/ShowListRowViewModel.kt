package viewmodel

import com.bellavex.model.shows.ShowListItem

/**
 * A row holding a horizontal list of shows; the nested list's own adapter handles the taps.
 */
class ShowListRowViewModel : BaseViewModel<BaseViewModel.Callback>() {

    var item: ShowListItem? = null
}
