/*
 * Wraps a series item, fixed at construction, with the click listener passed in as podcastAdapter
 * and an observable title.
 */
package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.adapter.podcasts.SeriesClickListener
import viewmodel.BaseViewModel

class SeriesItemModel(
    val seriesItem: SeriesItem,
    val podcastAdapter: SeriesClickListener
) : BaseViewModel<Any>() {

    val seriesTitle = u<String>()

}
