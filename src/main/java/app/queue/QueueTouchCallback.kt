/*
 * Drives long-press dragging of queue rows for QueueAdapter: only QueueItemViewHolder rows get
 * movement flags, and each accepted move is passed to the adapter's onItemMove2. Swipe drawing
 * fades the row with distance. clearView restores full opacity and notifies holders that implement
 * ItemTouchViewHolder.
 */
package app.queue

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class QueueTouchCallback(adapter: QueueAdapter) : ItemTouchHelper.Callback() {
    /**
     * Held as an ItemMoveListener, so this class reaches the adapter only through onItemMove2 and
     * onDragFinished.
     */
    private val moveListener: ItemMoveListener = adapter
    private val dragEnabled = true
    private val swipeEnabled = true

    override fun isLongPressDragEnabled(): Boolean {
        return dragEnabled
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Title, footer and playing-podcast rows return 0 and cannot be picked up.
        if (viewHolder !is QueueAdapter.QueueItemViewHolder) {
            return 0
        }

        // Drag up and down, no swipe directions
        return 196611
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is ItemTouchViewHolder) {
                viewHolder.onItemSelected()
            }
        }
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls linearly with swipe distance: a dX of 150 on a 300-pixel-wide row
            // gives 1 - 150/300 = 0.5.
            val alpha = 1.0f - Math.abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Resets the fade that onChildDraw applied during a swipe.
        viewHolder.itemView.alpha = 1.0f

        if (viewHolder is ItemTouchViewHolder) {
            viewHolder.onItemClear()
        }
    }

    override fun onMove(recyclerView: RecyclerView,
                        source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Rejects a drop onto a row of another view type, so a queue row is never swapped with a
        // title, footer or playing-podcast row.
        if (source.itemViewType != target.itemViewType) {
            return false
        }

        // Notify the adapter of the move
        val fromPos = source.adapterPosition
        val toPos = target.adapterPosition
        moveListener.onItemMove2(fromPos, toPos)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val fromPos = viewHolder.adapterPosition
        moveListener.onDragFinished()
    }
}
