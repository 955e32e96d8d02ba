package com.bellavex.view.adapter.podcasts

import androidx.recyclerview.widget.DiffUtil
import com.bellavex.model.BaseItem

/**
 *  Used with ListAdapters to calculate the differences between 2 lists in the background
 */
class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    /**
     * A shared id marks the same row, so DiffUtil updates or moves it instead of recreating it.
     */
    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem == newItem
    }

}
