/*
 * Row holder for a live item. It logs each click along with the current listener, then hands the
 * item to the feed listener when one is set.
 */
package app.feed.holder

import app.binding.LiveRowBinding
import app.items.LiveModel
import logging.DebugManager as SdkUtils
import app.viewholder.BaseViewHolder
import com.bellavex.model.live.LiveItem
import com.bellavex.view.adapter.feed.FeedItemListener

class LiveHolder(
    private val binding: LiveRowBinding,
    var adapter: FeedItemListener?
) : BaseViewHolder<LiveModel>(binding.root),
    LiveModel.LiveListener {

    val root = binding.root

    override fun onLiveClicked(item: LiveItem) {
        SdkUtils.logDebug(this, "onClick(${item})")
        // Logging the listener shows in the log when it is null and the click goes nowhere.
        SdkUtils.logDebug(this, "clickListener: $adapter")
        adapter?.onLiveClicked(item)
    }

    companion object {
        val viewType: Int = 0
    }
}
