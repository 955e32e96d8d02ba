package viewholder

import app.viewholder.BaseViewHolder
import com.bellavex.view.adapter.feed.FeedItemListener
import databinding.RowBannerBinding

/**
 * Banner row of the feed: the banner carousel draws itself, so the row only keeps its binding.
 */
class BannerViewHolder(val binding: RowBannerBinding, var listener: FeedItemListener?) :
    BaseViewHolder<Any>(binding.root)
