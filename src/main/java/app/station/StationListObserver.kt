/*
 * Reacts to a new station list by preselecting the main station when no choice exists, and showing
 * only primary stations.
 */
package app.station

import androidx.lifecycle.Observer as v_2
import com.bellavex.model.stations.StationItem
import com.bellavex.view.activity.choosestation.ChooseStationActivity
import ui.choice.StackRowAdapter

class StationListObserver(val selectMain : Boolean,
                     val activity : ChooseStationActivity,
                     val adapter : StackRowAdapter) : v_2<Any?> {
    override fun onChanged(o : Any?) {
        // A null list, or a null entry reached below, throws at the !! checks.
        val items : List<StationItem?> = (o as List<StationItem?>?)!!
        // Without an existing choice, the main station starts out selected
        if (!selectMain) for (item in items)
            if (item!!.isMainStation) {
                item.selected.setValue(true)
                activity.viewModel.anySelected.setValue(true)
            }

        val primaries = ArrayList<StationItem>()
        // The match is exact, so of three stations with one typed "primary", the adapter gets one.
        for (item in items) if ((item!!).type == "primary") primaries.add(item)
        adapter.items = primaries
        // The adapter's list is replaced whole, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }
}
