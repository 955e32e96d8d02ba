package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The empty row that closes every feed list; it has no data.
 */
class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
