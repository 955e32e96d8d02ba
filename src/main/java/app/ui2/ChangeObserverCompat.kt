package app.ui2

import android.view.View
import com.bellavex.view.activity.choosemarket.ChooseMarketActivity
import app.binding.ChooseMarketActivityBinding
import market.adapter.MarketListAdapter

/** The market list's adapter, under the name the observer gives it. */
var ChooseMarketActivity.helper: MarketListAdapter
    get() = adapter
    set(value) {
        adapter = value
    }

/** The screen's binding, under the name the observer gives it. */
val ChooseMarketActivity.binding2 get() = binding

/** Makes a tap on a market row reach this listener. */
fun MarketListAdapter.setOnItemClickListener(listener: View.OnClickListener?) {
    onItemClickListener = listener
}

/** The list of markets, under the name the observer gives it. */
val ChooseMarketActivityBinding.marketsRecyclerView get() = marketListRecycler
