/*
 * Exposes PublisherRepo's publisherItems for the list screen and passes a tapped publisher to
 * PublisherListView; the model holds no state of its own.
 */
package com.bellavex.viewmodel.fragment.home.podcasts.publishers

import viewmodel.BaseViewModel

import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.publishers.PublisherRepo
import com.bellavex.view.adapter.podcasts.PublisherClickListener

import logging.logDebug

class PublishersFragmentVM : BaseViewModel<PublishersFragmentVM.PublisherListView>(),
    PublisherClickListener {
    interface PublisherListView : BaseView<PublishersFragmentVM> {
        fun onPublisherSelected(publisherItem: PublisherItem)
    }

    val publisherItems = PublisherRepo.publisherItems

    override fun onCleared() {
        logDebug("onCleared()")
        super.onCleared()
    }

    /**
     * The item is passed through to the view unchanged.
     */
    override fun onPublisherClick(item: PublisherItem) {
        logDebug("onSelect($item)")
        // If no view is attached, the tap is logged but nothing else happens.
        view?.onPublisherSelected(item)
    }
}
