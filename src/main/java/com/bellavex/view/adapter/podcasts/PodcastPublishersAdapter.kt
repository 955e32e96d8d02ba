package com.bellavex.view.adapter.podcasts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import app.viewholder.BaseViewHolder
import app.binding.PublisherButtonBinding
import app.items.PublisherViewModel
import com.bumptech.glide.Glide
import com.bellavex.model.BaseItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.user.FooterItem
import ie.communicorp.bellavex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [ListAdapter] to display podcast publishers together with a footer row.
 */
class PodcastPublishersAdapter(private val lifecycleOwner: LifecycleOwner?,
                               private val clickListener: PublisherClickListener) : androidx.recyclerview.widget.ListAdapter<BaseItem, androidx.recyclerview.widget.RecyclerView.ViewHolder>(SeriesDiffCallback()) {

    /**
     * [androidx.recyclerview.widget.RecyclerView.ViewHolder] `viewType` of [PublisherViewHolder].
     *
     * @see androidx.recyclerview.widget.RecyclerView.Adapter.getItemViewType
     */
    private val publisherViewType = 1

    /**
     * [CoroutineScope] used to operate on a separate thread other than [Main][Dispatchers.Main].
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Any item that is not a PublisherItem, including FooterItem, gets the footer view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PublisherItem -> publisherViewType
            else -> FooterViewHolder.FOOTER_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Returns early when the list is empty, before getItem is reached.
        if (itemCount == 0) return
        when (holder) {
            is PublisherViewHolder -> {
                // The cast holds because a PublisherViewHolder is only created for
                // publisherViewType, which getItemViewType returns only for a PublisherItem.
                val publisherItem = getItem(position) as PublisherItem
                holder.binding.viewModel = PublisherViewModel().apply {
                    publisher = publisherItem
                    title.value = publisherItem.title
                    subtitle.value = publisherItem.imageUrl
                    imageUrl.value = "#${publisherItem.brandAccent}"
                    // Events go through the holder, so they stop once onViewRecycled sets its
                    // listener to null.
                    view = holder
                }
                holder.listener = clickListener
                holder.binding.lifecycleOwner = lifecycleOwner
                // Applies the new view model now rather than on the next frame, so a reused row
                // never shows the previous item.
                holder.binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when (viewType) {
            FooterViewHolder.FOOTER_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_footer, parent, false)
                FooterViewHolder(view)
            }
            publisherViewType -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = PublisherButtonBinding.inflate(inflater, parent, false)
                // Lets LiveData values in the view model update the bound views.
                binding.lifecycleOwner = lifecycleOwner
                PublisherViewHolder(binding, clickListener)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        when (holder) {
            is PublisherViewHolder -> {
                // Detaches the row from the click listener, then clears its view model and
                // lifecycle owner so the recycled row stops observing the old item.
                holder.listener = null
                val binding = holder.binding
                binding.viewModel?.onCleared()
                binding.lifecycleOwner = null
                val context = binding.root.context
                // Clears any Glide load for the image, skipped when q_2.p(context) is true.
                if (!q_2.p(context)) Glide.with(context).clear(binding.imageView)
            }
        }
    }

    /**
     * Adds list of publishers to the [submitList] method of [PodcastPublishersAdapter] after adding a [FooterItem].
     */
    fun addFooterAndSubmitList(list: List<BaseItem>?) {
        // The list is built on Dispatchers.Default and submitted on Main. For example, null gives
        // one footer item, and three publishers give four items with the footer at position 3.
        scope.launch {
            val items = (list ?: listOf()) + listOf(FooterItem())
            withContext(Dispatchers.Main) { submitList(items) }
        }
    }

    /**
     * [BaseViewHolder] implementation to show a publisher button.
     * [PublisherViewModel.PublisherListener] implementation to notify the [listener] about open or
     * share events of an item.
     * @property binding [PublisherButtonBinding] variable to bind the views.
     * @property listener is set to `null` in [onViewRecycled] in [PodcastPublishersAdapter].
     */
    class PublisherViewHolder(val binding: PublisherButtonBinding, var listener: PublisherClickListener?) : BaseViewHolder<PublisherViewModel>(binding.root), PublisherViewModel.PublisherListener {

        companion object {
            /** @see androidx.recyclerview.widget.RecyclerView.ViewHolder.getItemViewType */
            const val VIEW_TYPE = 0
        }

        val root: View get() = binding.root

        /**
         * The item must be a PublisherItem, or the cast throws.
         */
        override fun openItem(item: BaseItem) {
            listener?.onPublisherClick(item as PublisherItem)
        }

        override fun shareItem(item: BaseItem) {
            listener?.onPublisherClick(item as PublisherItem)
        }
    }

    /**
     * [androidx.recyclerview.widget.RecyclerView.ViewHolder] implementation to show a footer layout.
     */
    class FooterViewHolder(root: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(root) {

        companion object {
            /** @see androidx.recyclerview.widget.RecyclerView.ViewHolder.getItemViewType */
            const val FOOTER_VIEW_TYPE = 0
        }
    }
}
