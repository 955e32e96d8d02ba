package app.queue

/**
 * A row holder that shows when it is being dragged or swiped: onItemSelected when the gesture
 * starts, onItemClear when it ends.
 */
interface ItemTouchViewHolder {

    fun onItemSelected()

    fun onItemClear()
}
