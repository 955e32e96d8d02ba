/*
 * Shows markets in a RecyclerView as data-bound rows. Each bind creates a new MarketViewModel that
 * is wired to the shared click listener and to the screen's lifecycle owner.
 */
package market.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowMarketBinding
import app.items.MarketViewModel
import app.mvp.ViewContract.BaseView
import com.bellavex.model.market.MarketItem
import com.bellavex.view.activity.choosemarket.ChooseMarketActivity
import ie.communicorp.bellavex.R

class MarketListAdapter(
        activity: ChooseMarketActivity,
        private val lifecycleOwner: ChooseMarketActivity,
        private val items: List<MarketItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * The market screen is both the rows' lifecycle owner and their click handler.
     */
    constructor(activity: ChooseMarketActivity, items: List<MarketItem>) : this(activity, activity, items) {
        // Property initializers, including the listener's null, run before this body, so this
        // assignment is the value that stays.
        onItemClickListener = activity
    }

    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    override fun getItemCount(): Int
    {
        return items.size
    }

    override fun getItemViewType(position: Int): Int
    {
        // There is only one row type, so the cast in onBindViewHolder always holds.
        return 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)
    {
        val item = items[position]
        (viewHolder as MarketViewHolder).let {
            // This throws unless a listener was set, and only the two-argument constructor sets
            // one.
            val itemViewModel = MarketViewModel(item, onItemClickListener!!)
            itemViewModel.label.setValue(itemViewModel.market.name)
            itemViewModel.view = it
            it.binding.viewModel = itemViewModel
            it.binding.lifecycleOwner = lifecycleOwner
            // Keeps the bound item on the row layout, where any code holding that view can read it
            // back.
            it.binding.marketLayout.tag = item
            // Applies the bindings now rather than on the next frame, so a recycled row never
            // briefly shows its previous market.
            it.binding.executePendingBindings()
        }
    }

    var onItemClickListener: View.OnClickListener? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<RowMarketBinding>(inflater, R.layout.row_market, viewGroup, false)
        return MarketViewHolder(binding)
    }

    inner class MarketViewHolder(val binding: RowMarketBinding) : RecyclerView.ViewHolder(binding.root), BaseView
}
