/*
 * Holds one show row's binding and passes clicks from its ShowModel on to the FeedItemListener.
 * The adapter assigns the listener on bind and sets it to null on recycle, so a recycled row
 * forwards nothing.
 */
package com.bellavex.view.adapter.feed

import android.view.View
import com.bellavex.model.shows.ShowItem
import databinding.RowShowSearchBinding
import app.items.ShowModel
import logging.DebugManager as SdkUtils
import app.viewholder.BaseViewHolder

class ShowViewHolder(
    val binding: RowShowSearchBinding,
    var listener: FeedItemListener?
) : BaseViewHolder<ShowModel>(binding.root), ShowModel.ShowListener {

    companion object {
        const val SHOW_VIEW_TYPE = 0
    }

    val root: View = binding.root

    override fun onShowClicked(item: ShowItem) {
        // Logs the click, then forwards it only while a listener is attached.
        SdkUtils.logDebug(this@ShowViewHolder, "onClick($item")
        listener?.onShowClicked(item)
    }
}
