/*
 * Row holder for an event. Each click is logged and the event item is handed to the feed listener.
 * When no listener is set, the click is only logged.
 */
package app.feed.holder

import app.binding.EventBindingBase
import app.items.EventModel2
import logging.DebugManager as SdkUtils
import app.viewholder.BaseViewHolder
import com.bellavex.model.events.EventItem
import com.bellavex.view.adapter.feed.FeedItemListener

class EventHolder(
    private val binding: EventBindingBase,
    var adapter: FeedItemListener?
) : BaseViewHolder<EventModel2>(binding.root),
    EventModel2.EventListener2 {

    val root = binding.root

    /**
     * The listener is a mutable var, so it can be swapped or nulled after the holder is built.
     */
    override fun onEventClicked(item: EventItem) {
        SdkUtils.logDebug(this, "onClick(${item})")
        adapter?.onEventClicked(item)
    }

    companion object {
        val viewType: Int = 0
    }
}
