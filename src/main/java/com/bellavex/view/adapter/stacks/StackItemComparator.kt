package com.bellavex.view.adapter.stacks

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.stacks.StackItem

/**
 * Stacks are the same stack when their ids match, and unchanged when they are equal.
 */
class StackItemComparator : DiffUtil.ItemCallback<StackItem>() {
    override fun areItemsTheSame(oldItem: StackItem, newItem: StackItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: StackItem, newItem: StackItem): Boolean {
        return oldItem == newItem
    }
}
