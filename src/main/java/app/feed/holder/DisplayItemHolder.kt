/*
 * Row holder for a banner. bind hands the model to the data binding and flushes it at once, so the
 * row shows the new item before it is next drawn.
 */
package app.feed.holder

import app.binding.BannerRowBinding
import app.items.BannerItemModel
import app.viewholder.BaseViewHolder
import com.bellavex.view.adapter.feed.FeedItemListener

class DisplayItemHolder(
    private val binding: BannerRowBinding,
    clickListener: FeedItemListener?
) : BaseViewHolder<BannerItemModel>(binding.root),
    BannerItemModel.BannerListener {

    val root = binding.root

    override fun bind(item: BannerItemModel) {
        binding.setItem(item)

        binding.executePendingBindings()
    }

    companion object {
        val viewType: Int = 0
    }
}
