/*
 * Tells DiffUtil that two entries are the same item when their BaseItem ids match, and unchanged
 * when their hash codes match; a non-BaseItem entry fails the cast.
 */
package com.bellavex.view.adapter.stacks

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.BaseItem

class StackItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as BaseItem).id == (newItem as BaseItem).id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as BaseItem).hashCode() == (newItem as BaseItem).hashCode()
    }
}
