/*
 * Wraps a row inflated from row_padding. SeriesAdapter2 and ShowAdapter create it through Factory
 * for positions whose item is null.
 */
package com.bellavex.view.adapter.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ie.communicorp.bellavex.R

class PaddingViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    internal object Factory {

        fun create(parent: ViewGroup): PaddingViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row to the parent itself;
            // attaching it here would add it twice.
            val view = inflater.inflate(R.layout.row_padding, parent, false)

            return PaddingViewHolder(
                view
            )
        }
    }

    companion object {
        const val PADDING_VIEW_TYPE = 0
    }
}
