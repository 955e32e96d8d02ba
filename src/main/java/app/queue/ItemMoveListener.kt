/*
 * Receives row moves between adapter positions and the end of a touch gesture.
 */
package app.queue

interface ItemMoveListener {

    fun onItemMove2(fromPos: Int, toPos: Int)

    fun onDragFinished()
}
