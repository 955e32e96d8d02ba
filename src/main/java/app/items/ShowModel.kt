/*
 * Holds one show and its observable title; ShowListener receives the show item when it is clicked.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.shows.ShowItem
import viewmodel.BaseViewModel

class ShowModel : BaseViewModel<ShowModel.ShowListener>() {

    interface ShowListener : BaseViewModel.BaseView<ShowModel> {
        fun onShowClicked(show: ShowItem)
    }

    val showTitle = u<String>()
    var show: ShowItem? = null

}
