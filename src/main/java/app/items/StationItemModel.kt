/*
 * Wraps a station, fixed at construction, together with an observable station name.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.stations.StationItem
import viewmodel.BaseViewModel

class StationItemModel(
    val station: StationItem
) : BaseViewModel<Any>() {

    val stationName = u<String>()

}
