/*
 * Holds one station with an observable title, subtitle and favourite flag that starts false.
 * StationListener is told of items added or removed.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.BaseItem
import com.bellavex.model.stations.StationItem
import viewmodel.BaseViewModel

class StationModel: BaseViewModel<StationModel.StationListener>() {

    interface StationListener : BaseViewModel.BaseView<StationModel> {
        fun onItemAdded(item: BaseItem)
        fun onItemRemoved(item: BaseItem)
    }

    /**
     * This must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stationItem: StationItem

    val title = u<String>()
    val subtitle = u<String>()
    var favorite = u<Boolean>(false)

}
