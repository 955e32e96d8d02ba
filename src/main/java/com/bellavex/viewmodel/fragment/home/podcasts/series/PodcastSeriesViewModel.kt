/*
 * Holds a list of series and a label as LiveData for a series screen. It forwards each series tap
 * from the adapter's selection listener to the attached navigator. The navigator lives in the base
 * class's view field.
 */
package com.bellavex.viewmodel.fragment.home.podcasts.series

import androidx.lifecycle.MutableLiveData as u

import com.bellavex.model.series.SeriesItem
import com.bellavex.view.adapter.podcasts.SeriesSelectionListener

import viewmodel.BaseViewModel

class PodcastSeriesViewModel : BaseViewModel<PodcastSeriesViewModel.SeriesNavigator>(),
    SeriesSelectionListener {

    val seriesItems = u<ArrayList<SeriesItem>>()
    val label = u<String>()

    /** The view under the name the series screen sets it by; the same as view. */
    var podcastSeriesNavigator: SeriesNavigator?
        get() = view
        set(value) {
            view = value
        }

    override fun onSeriesSelected(item: SeriesItem) {
        // Nothing happens when no navigator is attached, because the call goes through a null-safe
        // view.
        view?.onSeriesClicked(item)
    }

    interface SeriesNavigator : BaseViewModel.BaseView<PodcastSeriesViewModel> {
        fun onClose()
        fun onSeriesClicked(item: SeriesItem)
    }
}
