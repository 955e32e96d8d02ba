package app.feed.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calculates appropriate padding such that for a given spanCount the spacing between items is on
 * average [spacing] paddings for each item.
 */

class GridEdgeSpacingDecoration(spacing: Int) : RecyclerView.ItemDecoration() {

  companion object {
    /**
     * GridLayoutManager is tested before LinearLayoutManager because it extends it. Returns -1 for
     * any other layout manager.
     */
    @JvmStatic
    fun getSpanSize(position: Int, parent: RecyclerView): Int {

      val layoutManager = parent.layoutManager

      return when (layoutManager) {
        is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanSize(position)
        is StaggeredGridLayoutManager -> 1
        is LinearLayoutManager -> 1
        else -> -1
      }
    }
  }

  val spacing: Int = spacing


  // Used to calculate the maximum size of each child's padding (if they were all the same size).
  val halfSpacing: Int = spacing / 2

  // Caches the value of the last known orientation.
  var orientation = -1

  // Caches the value of the last known span count.
  var cachedSpanCount = -1

  /**
   * Gives items at the outer edges the full [spacing] and every other side half of it.
   */
  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)

    val childPosition = parent.getChildAdapterPosition(view)
    // Views being removed report NO_POSITION (-1) and get no offsets.
    if (childPosition <= -1) {
      return
    }
    // Only items of view type 8 get offsets.
    val atype = parent.adapter?.getItemViewType(childPosition)
    if (atype != 8) {
      return
    }

    // Orientation and span count are read once and then cached, so a layout manager swapped later
    // keeps the first values.
    if (orientation == -1) {
      orientation = parent.layoutManager.let { layoutManager ->
        when (layoutManager) {
          is GridLayoutManager -> layoutManager.orientation
          is LinearLayoutManager -> layoutManager.orientation
          is StaggeredGridLayoutManager -> layoutManager.orientation
          else -> LinearLayoutManager.VERTICAL
        }
      }
    }

    if (cachedSpanCount == -1) {
      cachedSpanCount = parent.layoutManager.let { layoutManager ->
        when (layoutManager) {
          is GridLayoutManager -> layoutManager.spanCount
          is StaggeredGridLayoutManager -> layoutManager.spanCount
          is LinearLayoutManager -> 1
          else -> -1
        }
      }
    }

    // Throws if the RecyclerView has no layout manager.
    val itemCount = parent.layoutManager?.itemCount!!
    val childSpanSize = getSpanSize(childPosition, parent)
    // The span the item starts in. Staggered grids assume in-order filling, e.g. position 7 with 3
    // spans gives 1.
    val childSpanStartIndex = parent.layoutManager.let { layoutManager ->
      when (layoutManager) {
        is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanIndex(childPosition, cachedSpanCount)
        is StaggeredGridLayoutManager -> {
          childPosition % cachedSpanCount
        }
        is LinearLayoutManager -> {
          0
        }
        else -> -1
      }
    }

    // Avoid cutoff when not enough span space to lay out items by skip calculating.
    if (cachedSpanCount < 1) return

    // Default to half spacing on every side; edges get the full spacing below.
    outRect.top = halfSpacing
    outRect.bottom = halfSpacing
    outRect.left = halfSpacing
    outRect.right = halfSpacing

    // Vertical: top edge when the summed spans of items 0..childPosition fit in one row. For
    // example, with 3 spans and sizes 1 and 2, item 1 sums to 3 and is on the top edge.
    var isTopEdge: Boolean = if (orientation == LinearLayoutManager.VERTICAL) {
      if (childPosition == 0) true // If first item is always first on vertical scrolling.
      else {
        var sumSpan = 0
        if (childPosition < cachedSpanCount) {
          for (i in childPosition downTo 0) {
            sumSpan += getSpanSize(i, parent)
          }
        }
        childPosition < cachedSpanCount && sumSpan <= cachedSpanCount
      }
    } else {
      // Horizontal: the first span row is the top edge.
      childSpanStartIndex == 0
    }
    // Apply padding to top items.
    if (isTopEdge) outRect.top = spacing

    // Mirrors the top-edge check with the axes swapped.
    var isLeftEdge = if (orientation == LinearLayoutManager.VERTICAL) {
      childSpanStartIndex == 0
    } else {
      if (childPosition == 0) true // If first item is always first on horizontal scrolling.
      else {
        var sumSpan = 0
        if (childPosition < cachedSpanCount) {
          for (i in childPosition downTo 0) {
            sumSpan += getSpanSize(i, parent)
          }
        }
        childPosition < cachedSpanCount && sumSpan <= cachedSpanCount
      }
    }
    // Apply padding to left items.
    if (isLeftEdge) outRect.left = spacing

    val isRightEdge = if (orientation == LinearLayoutManager.VERTICAL) {
      // Vertical: right edge when the item's spans end at the last column, e.g. start 1 plus size
      // 2 equals 3 spans.
      childSpanStartIndex + childSpanSize == cachedSpanCount
    } else {
      // Horizontal: among the last cachedSpanCount items, right edge when the spans from this item
      // to the end fit in what is left of its column.
      if (childPosition >= itemCount - cachedSpanCount) { // If last in first column.
        var sumSpan = 0
        for (i in childPosition until itemCount) {
          sumSpan += getSpanSize(i, parent)
        }
        childPosition >= itemCount - cachedSpanCount && sumSpan <= cachedSpanCount - childSpanStartIndex
      } else {
        false
      }
    }
    // Apply padding to right items.
    if (isRightEdge) outRect.right = spacing

    val isBottomEdge = if (orientation == LinearLayoutManager.VERTICAL) {
      // Vertical: bottom edge when the spans from this item to the end fit in the rest of the last
      // row.
      if (childPosition >= itemCount - cachedSpanCount) { // If last in first column.
        var sumSpan = 0
            for (i in childPosition until itemCount) {
              sumSpan += getSpanSize(i, parent)
            }
            childPosition >= itemCount - cachedSpanCount && sumSpan <= cachedSpanCount - childSpanStartIndex
      } else {
        false
      }
    }  else {
      childSpanStartIndex + childSpanSize == cachedSpanCount
    }
    if (isBottomEdge) outRect.bottom = spacing
  }
}
