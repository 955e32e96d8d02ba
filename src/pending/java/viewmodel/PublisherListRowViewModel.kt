package viewmodel

import com.bellavex.model.publishers.PublisherItem
import com.bellavex.view.adapter.podcasts.PublisherClickListener
import mvvm.BaseViewModel

/**
 * The grid of podcast publishers in a feed; a tapped publisher goes to the row's holder.
 */
class PublisherListRowViewModel : BaseViewModel<PublisherListRowViewModel.Callback>(), PublisherClickListener {

    interface Callback : BaseViewModel.Callback {
        fun onPublisherClicked(item: PublisherItem)
    }

    override fun onPublisherClick(publisherItem: PublisherItem) {
        view?.onPublisherClicked(publisherItem)
    }
}
