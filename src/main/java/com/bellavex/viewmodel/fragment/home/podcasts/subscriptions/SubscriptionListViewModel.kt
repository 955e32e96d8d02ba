/*
 * Holds a nullable list of series as LiveData for a list screen. Each series selection from the
 * adapter listener is passed to the attached navigator, and nothing happens when no navigator is
 * attached. onCleared logs a debug line before the base cleanup.
 */
package com.bellavex.viewmodel.fragment.home.podcasts.subscriptions

import androidx.lifecycle.MutableLiveData as u

import com.bellavex.model.series.SeriesItem
import com.bellavex.view.adapter.podcasts.SeriesSelectionListener

import logging.DebugManager as SdkUtils

import viewmodel.BaseViewModel

class SubscriptionListViewModel : BaseViewModel<SubscriptionListViewModel.SubscriptionListNavigator>(), SeriesSelectionListener {

    var seriesList = u<List<@JvmSuppressWildcards SeriesItem>?>()

    override fun onSeriesSelected(item: SeriesItem) {
        view?.onSeriesClicked(item)
    }

    interface SubscriptionListNavigator : BaseViewModel.BaseView<SubscriptionListViewModel> {
        fun onSeriesClicked(item: SeriesItem)
    }

    public override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
        super.onCleared()
    }
}
