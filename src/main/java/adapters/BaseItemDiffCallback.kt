/*
 * Tells DiffUtil that two BaseItems are the same row when their ids match, and unchanged when they
 * compare equal.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil

import com.bellavex.model.BaseItem

class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem>()
{
    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean
    {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean
    {
        return oldItem == newItem
    }
}
