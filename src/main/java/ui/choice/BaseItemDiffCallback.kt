/*
 * DiffUtil callback for BaseItem: two items are the same when their ids match, and their contents
 * match when their hash codes are equal.
 */
package ui.choice

import androidx.recyclerview.widget.DiffUtil

import com.bellavex.model.BaseItem

class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    override fun areItemsTheSame(oldUser: BaseItem, newUser: BaseItem): Boolean {
        return oldUser.id == newUser.id
    }
    override fun areContentsTheSame(oldUser: BaseItem, newUser: BaseItem): Boolean {
        return oldUser.hashCode() == newUser.hashCode()
    }
}
