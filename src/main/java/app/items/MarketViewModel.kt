/*
 * Pairs a market item with its row's click listener and a label; clicks go through clickListener,
 * not a typed view listener.
 */
package app.items

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bellavex.model.market.MarketItem
import viewmodel.BaseViewModel

class MarketViewModel(val market: MarketItem, val clickListener: View.OnClickListener) : BaseViewModel<Any>() {
    val label: MutableLiveData<String> = MutableLiveData()
}
