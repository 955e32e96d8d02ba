package viewmodel

import com.bellavex.model.shows.ShowListItem
import mvvm.BaseViewModel

/**
 * A horizontal row of shows in a feed; its own adapter reports the taps.
 */
class ShowListRowViewModel : BaseViewModel<BaseViewModel.Callback>() {
    var item: ShowListItem? = null
}
