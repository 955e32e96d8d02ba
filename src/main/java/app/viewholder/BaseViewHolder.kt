package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * With T contravariant, a holder typed for a supertype can stand in for a subtype holder.
 */
abstract class BaseViewHolder<in T>(view: View) : RecyclerView.ViewHolder(view) {

    /** Shows the item in this row; a holder that binds by other means leaves it as it is. */
    open fun bind(item: T) {
    }
}
