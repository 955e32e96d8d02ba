package com.bellavex.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The station carousel: a row that always comes to rest with one station in the middle, and tells
 * its listener which adapter position that is.
 */
class StationsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    interface Listener {
        /**
         * position is the adapter position now in the middle of the row.
         */
        fun onPositionSelected(position: Int) {}
    }

    var listener: Listener? = null

    private val snapHelper = LinearSnapHelper()

    /**
     * Position last reported, so resting again on the same station reports nothing.
     */
    private var selectedPosition = NO_POSITION

    init {
        snapHelper.attachToRecyclerView(this)
    }

    /**
     * A tapped station slides to the middle, where the carousel selects it.
     */
    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        child.setOnClickListener { cell ->
            val manager = layoutManager ?: return@setOnClickListener
            snapHelper.calculateDistanceToFinalSnap(manager, cell)?.let { smoothScrollBy(it[0], it[1]) }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) reportCenteredPosition()
    }

    private fun reportCenteredPosition() {
        val manager = layoutManager ?: return
        val centered = snapHelper.findSnapView(manager) ?: return
        val position = getChildAdapterPosition(centered)
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position
            listener?.onPositionSelected(position)
        }
    }
}
