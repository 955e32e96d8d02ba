package app.list

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.BaseItem

/**
 * Items are the same when their ids match; contents are the same when their hash codes match.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Items whose hash codes are equal count as having unchanged content, so their rows are not
     * rebound.
     */
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }
}
