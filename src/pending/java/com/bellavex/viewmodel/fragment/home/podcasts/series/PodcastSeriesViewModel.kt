package com.bellavex.viewmodel.fragment.home.podcasts.series

import androidx.lifecycle.MutableLiveData as u

import com.bellavex.model.series.SeriesItem
import com.bellavex.view.adapter.podcasts.SeriesSelectionListener

import viewmodel.BaseViewModel

class PodcastSeriesViewModel : BaseViewModel<PodcastSeriesViewModel.SeriesNavigator>(),
    SeriesSelectionListener {

    val seriesItems = u<ArrayList<SeriesItem>>()
    val label = u<String>()

    /**
     * Forwards the selection to the attached view; if no view is attached, the selection is
     * dropped.
     */
    override fun onSeriesSelected(item: SeriesItem?) {
        view?.onSeriesClicked(item)
    }

    interface SeriesNavigator : BaseViewModel.BaseView<PodcastSeriesViewModel> {
        fun onRetry()
        fun onSeriesClicked(item: SeriesItem?)
    }
}
