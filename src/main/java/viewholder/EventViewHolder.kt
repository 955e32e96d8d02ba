package viewholder

import app.viewholder.BaseViewHolder
import com.bellavex.model.events.EventItem
import com.bellavex.view.adapter.feed.FeedItemListener
import databinding.RowEventBinding
import viewmodel.EventRowViewModel

/**
 * Event row of the feed; a tap goes to the feed listener while one is set.
 */
class EventViewHolder(val binding: RowEventBinding, var listener: FeedItemListener?) :
    BaseViewHolder<EventRowViewModel>(binding.root), EventRowViewModel.Callback {

    override fun onEventClicked(item: EventItem) {
        listener?.onEventClicked(item)
    }
}
