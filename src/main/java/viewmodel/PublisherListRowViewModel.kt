package viewmodel

import com.bellavex.model.publishers.PublisherItem
import com.bellavex.view.adapter.podcasts.PublisherClickListener

/**
 * A grid row of publishers; a tap in the grid is passed on to the row's view.
 */
class PublisherListRowViewModel : BaseViewModel<PublisherListRowViewModel.Callback>(), PublisherClickListener {

    interface Callback : BaseViewModel.Callback {
        fun onPublisherClicked(item: PublisherItem)
    }

    override fun onPublisherClick(publisherItem: PublisherItem) {
        view?.onPublisherClicked(publisherItem)
    }
}
