/*
 * Holds one series row's binding and forwards clicks from its SeriesModel to the FeedItemListener.
 * The adapter sets listener on bind and resets it to null on recycle, so taps on a recycled row
 * reach no one.
 */
package com.bellavex.view.adapter.feed

import android.view.View
import com.bellavex.model.series.SeriesItem
import databinding.RowSeriesSearchBinding
import app.items.SeriesModel
import logging.DebugManager as SdkUtils
import app.viewholder.BaseViewHolder

class SeriesViewHolder(
    val binding: RowSeriesSearchBinding,
    var listener: FeedItemListener?
) : BaseViewHolder<SeriesModel>(binding.root), SeriesModel.SeriesListener {

    companion object {
        const val SERIES_VIEW_TYPE = 0
    }

    val root: View = binding.root

    override fun onSeriesClicked(item: SeriesItem) {
        // Logs the click, then forwards it only if a listener is set.
        SdkUtils.logDebug(this@SeriesViewHolder, "onClick($item)")
        listener?.onSeriesClicked(item)
    }

}
