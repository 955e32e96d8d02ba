/*
 * Serves as the PublisherClickListener for a list and forwards each clicked publisher to the
 * attached view's openPublisher; with no view attached, the click is dropped.
 */
package app.items

import com.bellavex.model.publishers.PublisherItem
import com.bellavex.view.adapter.podcasts.PublisherClickListener
import viewmodel.BaseViewModel

class PublisherPickViewModel : BaseViewModel<PublisherPickViewModel.PublisherPickListener>(), PublisherClickListener {
    interface PublisherPickListener : BaseView<PublisherPickViewModel> {
        fun openPublisher(publisher: PublisherItem)
    }

    override fun onPublisherClick(item: PublisherItem) {
        view?.openPublisher(item)
    }
}
