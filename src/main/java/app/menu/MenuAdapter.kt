/*
 * Lists menu items in a RecyclerView, with one inflated row per item that shows a single text
 * label.
 */
package app.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.menumodel.MenuItem
import ie.communicorp.bellavex.R

class MenuAdapter(context: Context, menuItems: ArrayList<MenuItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = menuItems

    inner class MenuViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val label: TextView = root.findViewById(R.id.text)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only place holders are built, and it
        // always makes a MenuViewHolder.
        val viewHolder = holder as MenuViewHolder

        // Clears the click listener and the label text so that a recycled row carries nothing over
        // from the item it showed before.
        viewHolder.root.setOnClickListener(null)
        viewHolder.label.text = null

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.ayp_menu_item, parent, false)
        return MenuViewHolder(inflatedView)
    }

}
