/*
 * Holds station screen state on a plain ViewModel: a SourceTracker, a TitleTextModel, title and
 * station LiveData, and a loading flag.
 */
package app.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bellavex.model.stations.StationItem
import tracking.SourceTracker

class StationViewModel : ViewModel() {
    val sourceTracker = SourceTracker()
    val helper = TitleTextModel()
    val title: MutableLiveData<String> = MutableLiveData()
    var station = MutableLiveData<StationItem>()
    val backgroundColor = "#232427"

    /**
     * Typed as read-only LiveData and declared as a var, so it can be swapped for another source;
     * it starts as false.
     */
    var loading: LiveData<Boolean> = MutableLiveData(false)
    var listener: StationListener? = null

    interface StationListener {
        fun onRetry()
        fun onNavigateBack()
    }
}
