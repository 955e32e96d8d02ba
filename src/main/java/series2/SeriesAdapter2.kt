package series2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.items.SeriesViewModel
import binding.RowNotificationBinding
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.adapter.podcasts.SeriesClickListener
import ie.communicorp.bellavex.R

/**
 * Followed series on the notification settings screen, one row_notification each. Rows come from
 * setItems; a tap on a row goes to the listener.
 */
class SeriesAdapter2(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: SeriesClickListener
) : RecyclerView.Adapter<SeriesAdapter2.SeriesViewHolder>() {

    class SeriesViewHolder(val binding: RowNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<SeriesItem> = emptyList()

    /**
     * A null list empties the adapter.
     */
    fun setItems(series: List<SeriesItem>?) {
        items = series ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {
        val binding = DataBindingUtil.inflate<RowNotificationBinding>(
            LayoutInflater.from(parent.context), R.layout.row_notification, parent, false
        )
        return SeriesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        val item = items[position]
        val model = SeriesViewModel()
        model.series = item
        model.repository = listener
        model.title.value = item.title
        model.selected.value = item.selected.value ?: false
        holder.binding.viewModel = model
        holder.binding.lifecycleOwner = lifecycleOwner
        holder.binding.executePendingBindings()
    }
}
