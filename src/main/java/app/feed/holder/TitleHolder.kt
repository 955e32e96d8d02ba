/*
 * Row holder for a title. Each action is logged, then save goes to the listener's more callback,
 * play goes to its click callback and share goes to its action callback. The log messages are
 * fixed strings and do not include the item.
 */
package app.feed.holder

import app.binding.TitleRowBinding
import app.items.TitleModel
import logging.DebugManager as SdkUtils
import app.viewholder.BaseViewHolder
import com.bellavex.model.misc.TitleItem
import com.bellavex.view.adapter.feed.FeedItemListener

class TitleHolder(
    private val binding: TitleRowBinding,
    var adapter: FeedItemListener?
) : BaseViewHolder<TitleModel>(binding.root),
    TitleModel.TitleListener {

    val root = binding.root

    /**
     * Saving is reported as a "more" click rather than a save.
     */
    override fun onTitleSaved(item: TitleItem) {
        SdkUtils.logDebug(this, "onNotification()")
        adapter?.onTitleMoreClicked(item)
    }

    override fun onTitlePlayed(item: TitleItem) {
        SdkUtils.logDebug(this, "onFilterByDate()")
        adapter?.onTitleClicked(item)
    }

    override fun onTitleShared(item: TitleItem) {
        SdkUtils.logDebug(this, "onFilterSort()")
        adapter?.onTitleActionClicked(item)
    }

    companion object {
        val viewType: Int = 0
    }
}
