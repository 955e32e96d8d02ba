/*
 * Series screen state held as LiveData: loading and error flags that start false, the selected
 * series, and optional preferences.
 */
package series

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.bellavex.model.series.SeriesItem
import viewmodel.BaseViewModel

class SeriesViewModel : BaseViewModel<SeriesViewModel.SeriesCallbacks>() {

    interface SeriesCallbacks : BaseViewModel.BaseView<SeriesViewModel> {
        fun close()
    }

    /**
     * Starts false, so observers see a not-loading state at once.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    var preferences: SharedPreferences? = null

    val isError = MutableLiveData(false)
    val selectedSeries = MutableLiveData<SeriesItem>()
}
