/*
 * Receives item pick and unpick events forwarded by the adapter's view holders.
 */
package ui.choice

import com.bellavex.model.BaseItem

interface SelectionListener {
    fun onItemSelected(item: BaseItem)
    fun onItemDeselected(item: BaseItem)
}
