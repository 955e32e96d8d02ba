/*
 * Holds a series, its title, subtitle and selected flag, plus a SeriesClickListener kept in
 * repository; with Any as the listener type, no typed view listener is used.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.adapter.podcasts.SeriesClickListener
import viewmodel.BaseViewModel

class SeriesViewModel : BaseViewModel<Any>() {
    var series: SeriesItem? = null
    var repository: SeriesClickListener? = null
    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val selected: MutableLiveData<Boolean> = MutableLiveData()
}
