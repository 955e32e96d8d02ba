package viewholder

import app.viewholder.BaseViewHolder
import com.bellavex.model.misc.TitleItem
import com.bellavex.view.adapter.feed.FeedItemListener
import databinding.RowTitleBinding
import viewmodel.TitleRowViewModel

/**
 * Section title row of the feed; its taps go to the feed listener while one is set.
 */
class TitleViewHolder(val binding: RowTitleBinding, var listener: FeedItemListener?) :
    BaseViewHolder<TitleRowViewModel>(binding.root), TitleRowViewModel.Callback {

    override fun onTitleClicked(item: TitleItem) {
        listener?.onTitleClicked(item)
    }

    override fun onTitleActionClicked(item: TitleItem) {
        listener?.onTitleActionClicked(item)
    }

    override fun onTitleMoreClicked(item: TitleItem) {
        listener?.onTitleMoreClicked(item)
    }
}
