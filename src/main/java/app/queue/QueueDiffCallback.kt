/*
 * Tells DiffUtil two queue entries are the same row when their ids match, and unchanged when they
 * are equal.
 */
package app.queue

import androidx.recyclerview.widget.DiffUtil

import com.bellavex.model.BaseItem

class QueueDiffCallback : DiffUtil.ItemCallback<BaseItem>() {

    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean =
            oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean =
            oldItem == newItem
}
