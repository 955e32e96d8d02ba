/*
 * Lets ListAdapter's diffing treat two StreamItems as the same row when their ids match, and as
 * unchanged when they compare equal.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil

import com.bellavex.model.streams.StreamItem

class StreamItemDiffCallback : DiffUtil.ItemCallback<StreamItem>()
{
    override fun areItemsTheSame(oldItem: StreamItem, newItem: StreamItem): Boolean
    {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: StreamItem, newItem: StreamItem): Boolean
    {
        return oldItem == newItem
    }
}
