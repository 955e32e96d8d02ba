/*
 * Shows the playback queue in a RecyclerView, where each BaseItem maps to one of five view types:
 * a title, the playing podcast in two layouts, an ordinary queue row, or a footer. Binding builds
 * a fresh view model per row from the item, the list's podcasts and the shared player and download
 * objects. Recycling undoes that binding by clearing the model and dropping the lifecycle owner.
 * The adapter is also the ItemMoveListener that QueueTouchCallback drives, so drags reorder
 * QueueManager's queue rather than editing the adapter's list directly.
 */
package app.queue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData as u
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.EditTitleRowBinding
import app.binding.QueueRowBinding
import app.feed.holder.PelneFenHolder
import app.feed.holder.PodcastHolder
import app.items.PodcastDetailViewModel
import app.items.PodcastViewModel
import app.items.TextItemModel
import logging.DebugManager as SdkUtils
import app.viewholder.BaseViewHolder
import viewmodel.BaseViewModel

import com.bumptech.glide.Glide
import com.bellavex.model.BaseItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.queue.QueueManager
import com.bellavex.view.adapter.feed.FeedItemListener
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player

import ie.communicorp.bellavex.R

import permission.PermissionRationale

/**
 * editMode is handed as-is to each queue row model's downloaded and each title model's visible, so
 * one value change can reach every bound row.
 */
class QueueAdapter(private val lifecycleOwner: LifecycleOwner,
                   private val feedCallback: FeedItemListener,
                   private val player: Player,
                   private val downloadManager: DownloadManager,
                   private val permissionRational: PermissionRationale,
                   private val editMode: u<Boolean>) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(QueueDiffCallback()), ItemMoveListener {
    /**
     * Label passed to every bindPodcast call made for the two playing-podcast layouts.
     */
    private val downloadingText = "Downloading"

    override fun onItemMove2(fromPos: Int, toPos: Int) {
        SdkUtils.logDebug(this, "onItemMove()")
        // The swapped queue comes back as a new list, whose diff moves the rows and keeps
        // currentList, which getItem reads, in the same order.
        QueueManager.swap(fromPos, toPos)
        QueueManager.updateQueuePageItems()
    }

    /**
     * QueueTouchCallback.onSwiped calls this, and it is empty, so a swipe changes neither the
     * queue nor the list here.
     */
    override fun onDragFinished() {}

    // View types: 0 footer, 1 title, 2 podcast, 3 listen back, 4 queue row
    override fun getItemViewType(position: Int): Int {
        // For a list [title, P, Q, footer] where P is identical to player.currentService and
        // P.isPodcast() is true, the positions give 1, 2, 4, 0. If P stood at position 2, it would
        // get 4. The check uses identity (===), so an equal but separate PodcastItem object never
        // counts as the playing one.
        val item = getItem(position)
        // Checked in order: TitleItem first; only the playing PodcastItem (at position 1) can get
        // type 2 or 3, every other one is 4; anything else becomes footer type 0.
        return when {
            item is TitleItem -> 1
            (position == 1 && item === player.currentService && (item as? PodcastItem)?.isPodcast() == true) -> 2
            (position == 1 && item === player.currentService && (item as? PodcastItem)?.isPelneFen() == true) -> 3
            (item is PodcastItem) -> 4
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns before getItem can be called on an empty list.
        if (itemCount == 0) {
            return
        }

        // FooterViewHolder matches no branch, so footers get no binding. Each other branch casts
        // getItem to the type that getItemViewType chose for that holder.
        when (holder) {
            is PodcastHolder -> {
                // The list handed to bindPodcast is every PodcastItem in currentList, in order,
                // copied into a new ArrayList. For [title, A, B, footer] it is [A, B].
                val podcast = getItem(position) as PodcastItem
                val model = PodcastViewModel().apply {
                    bindPodcast(podcast, ArrayList(currentList.filterIsInstance<PodcastItem>()), player, downloadManager, permissionRational, downloadingText)
                    view = holder
                }
                // ViewHolder view model
                holder.apply {
                    binding.apply {
                        lifecycleOwner = this@QueueAdapter.lifecycleOwner
                        viewModel = model
                        executePendingBindings()
                    }
                    // feedCallback reaches the holder both at create time and again here on every
                    // bind.
                    adapter = feedCallback
                }
            }
            is PelneFenHolder -> {
                // Bound exactly as the PodcastHolder branch, with the same list, player, download
                // and label arguments.
                val podcast = getItem(position) as PodcastItem
                val model = PodcastViewModel().apply {
                    bindPodcast(podcast, ArrayList(currentList.filterIsInstance<PodcastItem>()), player, downloadManager, permissionRational, downloadingText)
                    view = holder
                }
                // ViewHolder view model
                holder.apply {
                    binding.apply {
                        lifecycleOwner = this@QueueAdapter.lifecycleOwner
                        viewModel = model
                        executePendingBindings()
                    }
                    adapter = feedCallback
                }
            }
            is QueueItemViewHolder -> {
                val podcast = getItem(position) as PodcastItem
                // Queue rows get a PodcastDetailViewModel without the download manager, permission
                // rationale or label that the playing layouts receive.
                var model = PodcastDetailViewModel().apply {
                    bindPodcast(podcast, ArrayList(currentList.filterIsInstance<PodcastItem>()), player)
                    downloaded = editMode
                    view = holder
                }

                holder.apply {
                    // Reset on every bind, so a reused holder's onRefresh reaches no listener left
                    // from an earlier row until one is assigned again.
                    dragListener = null

                    binding.apply {
                        lifecycleOwner = this@QueueAdapter.lifecycleOwner
                        viewModel = model
                        executePendingBindings()
                    }
                }
            }
            is EditTitleViewHolder -> {
                // Title rows show the item's title. showEditMode sets the model's loading value,
                // while editMode is shared as visible.
                val titleItem = getItem(position) as TitleItem

                val model = TextItemModel().apply {
                    text = titleItem.title
                    loading.setValue(titleItem.showEditMode)
                    visible = editMode
                    view = holder
                }

                // ViewHolder view model
                holder.apply {
                    binding.apply {
                        lifecycleOwner = this@QueueAdapter.lifecycleOwner
                        viewModel = model
                        executePendingBindings()
                    }
                }
            }
        }
    }

    /**
     * These viewType numbers must match getItemViewType. Any other value throws, though that
     * method only returns 0 to 4.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_footer, parent, false)
                FooterViewHolder(view)
            }
            2 -> {
                PodcastHolder.create(parent, feedCallback, lifecycleOwner)
            }
            1 -> {
                // The lifecycle owner is set at inflation and again on each bind, because
                // onViewRecycled sets it to null.
                val binding = EditTitleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    this.lifecycleOwner = this@QueueAdapter.lifecycleOwner
                }
                EditTitleViewHolder(binding)
            }
            3 -> {
                PelneFenHolder.create(parent, feedCallback, lifecycleOwner)
            }
            4 -> {
                val binding = QueueRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    this.lifecycleOwner = this@QueueAdapter.lifecycleOwner
                }
                QueueItemViewHolder(binding)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Undoes each bind: podcast holders release themselves, and row and title holders clear their
     * current view model and detach the lifecycle owner.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is PodcastHolder -> {
                holder.release()
            }
            is PelneFenHolder -> {
                holder.release()
            }
            is QueueItemViewHolder -> {
                // Cleared here as well as on bind, so an idle recycled holder keeps no listener.
                holder.dragListener = null
                val binding = holder.binding
                binding.apply {
                    viewModel.takeIf { it != null }?.onCleared()
                    lifecycleOwner = null

                    // The image request on target is cleared only when q_2.p returns false for
                    // this context.
                    if (!q_2.p(root.context)) {
                        Glide.with(root.context).clear(target)
                    }
                }
            }
            is EditTitleViewHolder -> {
                val binding = holder.binding
                binding.apply {
                    viewModel.takeIf { it != null }?.onCleared()
                    lifecycleOwner = null
                }
            }
        }
    }

    /**
     * Queue row holder whose onRefresh forwards to dragListener when one is set; a selected
     * podcast is only logged.
     */
    class QueueItemViewHolder(val binding: QueueRowBinding) : BaseViewHolder<PodcastDetailViewModel>(binding.root), PodcastDetailViewModel.PodcastDetailListener {
        var dragListener: RowCallback? = null
        val rootView: View = binding.root

        override fun onRefresh() {
            dragListener?.onRowCleared()
        }

        override fun onPodcastSelected(podcast: PodcastItem) {
            SdkUtils.logDebug(this, "onDrag(" + podcast + ")")
        }
    }

    /**
     * Footer rows have no view model and are never bound.
     */
    class FooterViewHolder(layout: View) : RecyclerView.ViewHolder(layout)

    /**
     * Title row holder for view type 1, set as the view of its TextItemModel on bind.
     */
    class EditTitleViewHolder(val binding: EditTitleRowBinding) : BaseViewHolder<TextItemModel>(binding.root), BaseViewModel.BaseView<TextItemModel> {
        val rootView: View = binding.root
    }
}
