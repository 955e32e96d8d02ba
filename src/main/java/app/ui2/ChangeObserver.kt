/*
 * Reacts to a LiveData change by updating the screen chosen by action. 0 builds a market list
 * adapter for ChooseMarketActivity, 1 passes a stack's items to DiscoverFragment's adapter, and
 * any other value refreshes StationsFragment's station carousel. target and value must have the
 * types that the chosen branch casts them to.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.bellavex.model.stacks.StackDataItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.stations.StationRepo
import com.bellavex.view.activity.choosemarket.ChooseMarketActivity
import com.bellavex.view.adapter.radio.StationAdapter as RadioAdapter
import com.bellavex.view.fragment.home.discover.DiscoverFragment
import com.bellavex.view.fragment.home.stations.StationsFragment
import market.adapter.MarketListAdapter
import com.bellavex.model.market.MarketItem

class ChangeObserver(@JvmField val target:Any, @JvmField val action:Int) :Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                val marketAdapter =
                    MarketListAdapter(target as ChooseMarketActivity, target, value as List<MarketItem>)
                // helper is set first because the RecyclerView gets its adapter from that field.
                target.helper = marketAdapter
                marketAdapter.setOnItemClickListener(target)
                target.binding2.marketsRecyclerView.adapter = target.helper
            }

            1 -> {
                target as DiscoverFragment;value as StackDataItem
                value.stack?.let { value1 -> target.adapter?.setItems(value1) }
            }

            else -> {
                target as StationsFragment;value as MutableList<StationItem>
                val stationsAdapter: RadioAdapter? = target.radioAdapter
                if (stationsAdapter != null) {
                    stationsAdapter.stations = value
                    stationsAdapter.notifyDataSetChanged()

                    val currentStation: StationItem? =
                        StationRepo.selectedStation.value
                    val stations: List<StationItem>? = stationsAdapter.stations
                    if (stations != null) {
                        val index = stations.indexOf(currentStation)

                        // With 5 stations and the selected one at index 2, cycle is 51: the jump
                        // lands on 51 and the glide ends on 52, which is ten full list lengths
                        // past index 2. If the selected station is not in the list, index is -1
                        // and cycle becomes size*10 - 2.
                        val cycle = stations.size * 10 + index - 1

                        val rv = stationsAdapter.recyclerView

                        rv.scrollToPosition(cycle)

                        // Posted to the view, so it runs on a later pass of the main loop, after
                        // the jump above: the carousel then glides on to the selected station.
                        rv.post { rv.smoothScrollToPosition(cycle + 1) }
                    }
                }
            }
        }
    }
}
