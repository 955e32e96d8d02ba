package com.bellavex.view.activity.chooseinterest

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Every interest button takes one column of the grid.
 */
class ChooseInterestSpanLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
