package com.bellavex.view.activity.choosespinstation

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Every station button takes one column of the grid.
 */
class StationSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
