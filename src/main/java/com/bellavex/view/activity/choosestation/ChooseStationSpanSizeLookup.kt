package com.bellavex.view.activity.choosestation

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Every station button takes one column of the grid.
 */
class ChooseStationSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
