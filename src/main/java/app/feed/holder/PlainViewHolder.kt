package app.feed.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder with no binding or listener. The row shows the view as it was inflated.
 */
class PlainViewHolder(view: View)
    : RecyclerView.ViewHolder(view) {

    companion object {
        val viewType: Int = 0
    }
}
