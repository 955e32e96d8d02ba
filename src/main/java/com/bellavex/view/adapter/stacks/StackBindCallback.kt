/*
 * Acts as a callback taking a nullable item list: a non-null list makes the holder's row visible,
 * sizes it to full width and content height, then loads the list into the row adapter; null
 * changes nothing.
 */
package com.bellavex.view.adapter.stacks

import android.view.View
import android.view.ViewGroup
import com.bellavex.model.BaseItem

class StackBindCallback(
    private val holder: StackAdapter.StackViewHolder,
    private val adapter: StackRowAdapter
) : (List<BaseItem>?) -> Unit {

    override fun invoke(items: List<BaseItem>?) {
        if (items != null) {
            holder.itemView.visibility = View.VISIBLE
            val layoutParams = holder.itemView.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning the params makes the view apply the new size.
            holder.itemView.layoutParams = layoutParams
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }
}
