/*
 * Shows BaseItem rows in a RecyclerView and binds each row to a new PlaybackViewModel built from
 * that item and the whole list. Row events reach the optional ItemClickListener through the inner
 * holder. Rows are read from the items field, which replaceItems sets, rather than from
 * ListAdapter's own list, so submitList alone does not change what getItemCount or
 * onBindViewHolder see.
 */
package app.list

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity as e_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowStackListBinding
import logging.DebugManager as SdkUtils
import permission.PermissionRationale
import app.playback.BaseItemViewModel
import app.playback.PlaybackViewModel
import com.bellavex.model.BaseItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesItem
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R

class ItemAdapter(
    context: e_2,
    val lifecycleOwner: LifecycleOwner?,
    val showIndicator: Boolean?,
    val player: Player,
    val downloadManager: DownloadManager,
    val permissionRationale: PermissionRationale,
    val listener: ItemClickListener?
) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(
    ItemDiffCallback()
) {

    val inflater: LayoutInflater = LayoutInflater.from(context)
    var items: List<BaseItem> = arrayListOf()
    val downloadingLabel = "Downloading"

    @JvmName("replaceItems")
    fun setItems(items: List<BaseItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same view type, 3, so onCreateViewHolder ignores viewType and
        // always inflates row_stack_list.
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val favItem = items[position]
        // The cast holds only because onCreateViewHolder creates every holder as an
        // ItemViewHolder.
        with(holder as ItemViewHolder) {
            // A fresh view model is built on every bind, and a null showIndicator counts as false.
            val itemViewModel = PlaybackViewModel(
                favItem,
                items,
                showIndicator ?: false,
                true
            )
            itemViewModel.loadItem(
                player,
                downloadManager,
                permissionRationale,
                downloadingLabel
            )
            // Setting the holder as the view routes the view model's BaseItemListener events back
            // through the holder methods below.
            itemViewModel.view = this
            binding.setViewModel(itemViewModel)
            binding.setLifecycleOwner(lifecycleOwner)
            // Applies the new bindings now rather than on the next frame, so a recycled row does
            // not briefly show the previous item.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RowStackListBinding>(
            inflater, R.layout.row_stack_list, parent, false, null
        )
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(val binding: RowStackListBinding) :
        RecyclerView.ViewHolder(binding.root), BaseItemViewModel.BaseItemListener {
        /**
         * Selecting an item maps to a like, and an info request maps to an unlike.
         */
        override fun onItemSelected(baseItem: BaseItem) {
            listener?.onItemLike(baseItem)
        }

        override fun onItemInfoRequested(baseItem: BaseItem) {
            SdkUtils.logFine(this,"onUnLike()")
            SdkUtils.logFine(this, "baseItem: $baseItem")
            listener?.onItemUnlike(baseItem)
        }

        override fun openSeries(series: SeriesItem?) {
           listener?.openSeries(series)
        }

        override  fun onPodcastSelected(podcastItem: PodcastItem?) {
            listener?.onPodcastClicked(podcastItem)
        }

        /**
         * Intent launches and back navigation are ignored in this list.
         */
        override fun launchIntent(intent: Intent) {
        }

        override fun goBack() {
        }
    }

}
