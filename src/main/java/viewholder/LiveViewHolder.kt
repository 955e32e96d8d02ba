package viewholder

import app.viewholder.BaseViewHolder
import com.bellavex.model.live.LiveItem
import com.bellavex.view.adapter.feed.FeedItemListener
import databinding.RowVideoLiveBinding
import viewmodel.LiveRowViewModel

/**
 * Live video row on top of the feed; a tap goes to the feed listener while one is set.
 */
class LiveViewHolder(val binding: RowVideoLiveBinding, var listener: FeedItemListener?) :
    BaseViewHolder<LiveRowViewModel>(binding.root), LiveRowViewModel.Callback {

    override fun onLiveClicked(item: LiveItem) {
        listener?.onLiveClicked(item)
    }
}
