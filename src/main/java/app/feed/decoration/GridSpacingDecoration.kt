/*
 * Offsets grid cells so each column gets the same total horizontal spacing and the grid's outer
 * edges get full spacing.
 */
package app.feed.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(val spanCount: Int, val spacing: Int) :
  RecyclerView.ItemDecoration() {

  val includeEdge: Boolean = true

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view) // item position
    val column = position % spanCount // item column
    if (includeEdge) {
      // With spanCount 3 and spacing 12, columns get left/right of 12/4, 8/8 and 4/12: each gap
      // between columns sums to 12.
      outRect.left = spacing - column * spacing / spanCount

      outRect.right = (column + 1) * spacing / spanCount
      // Only the first row gets a top offset, so gaps between rows come from bottom offsets alone.
      if (position < spanCount) { // top edge
        outRect.top = spacing
      }
      outRect.bottom = spacing // item bottom
    } else {
      outRect.left = column * spacing / spanCount
      outRect.right = spacing - (column + 1) * spacing / spanCount
      if (position >= spanCount) {
        outRect.top = spacing // item top
      }
    }
  }

}
