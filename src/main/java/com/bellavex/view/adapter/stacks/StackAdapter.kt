/*
 * Shows a vertical list of content stacks, each row holding its own nested horizontal or vertical
 * list, with a banner carousel added as the last row when a fragment manager is supplied. setItems
 * fills the adapter's own items list, and the item count, view types and binding all read from it
 * rather than from a list given to submitList. getItemViewType marks banners as 1 and stack rows
 * as 0, and onCreateViewHolder and onBindViewHolder branch on that same number. Each stack bind
 * builds a fresh view model and row adapter, listens to the stack's data through the lifecycle
 * owner, and collapses rows the current user may not see.
 */
package com.bellavex.view.adapter.stacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.banners.BannerAdapter
import app.banners.BannerClickListener
import app.binding.BannerCarouselBinding
import app.binding.RowStackBinding
import permission.PermissionRationale
import app.playback.StackViewModel
import session.AppSession
import com.bellavex.model.BaseItem
import com.bellavex.model.banners.BannerRepo
import com.bellavex.model.stacks.BannerStack
import com.bellavex.model.stacks.StackDataItem
import com.bellavex.model.stacks.StackItem
import com.bellavex.model.user.ShuffleUser
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R

class StackAdapter(
    context: AppCompatActivity?,
    lifecycleOwner: LifecycleOwner?,
    player: Player,
    downloadManager: DownloadManager,
    permissionRational: PermissionRationale,
    listener: StackListener?,
    fragmentManager: FragmentManager?,
    bannerCallbacks: BannerClickListener?
) : ListAdapter<StackItem, RecyclerView.ViewHolder>(StackItemComparator()) {

    private val context = context
    private val lifecycleOwner = lifecycleOwner
    private val player = player
    private val downloadManager = downloadManager
    private val permissionRationale = permissionRational
    /**
     * Passed unchanged to every nested StackRowAdapter.
     */
    private val downloadingText = "Downloading"
    private val listener = listener
    private val fragmentManager = fragmentManager
    private val bannerCallbacks = bannerCallbacks

    private val inflater = LayoutInflater.from(context)
    var items = listOf<StackItem>()

    /**
     * Passes null for the fragment manager and banner callbacks, so no banner row is ever appended
     * and banner binding does nothing.
     */
    constructor(
        context: AppCompatActivity?,
        lifecycleOwner: LifecycleOwner?,
        player: Player,
        downloadManager: DownloadManager,
        permissionRationale: PermissionRationale,
        listener: StackListener?) : this(context, lifecycleOwner, player, downloadManager, permissionRationale, listener, null, null)

    /**
     * The public var items already compiles to a JVM setItems(List), so this function needs
     * another JVM name to avoid a signature clash; Java callers see replaceItems.
     */
    @JvmName("replaceItems")
    fun setItems(p: List<StackItem>) {
        // A fresh BannerStack is appended after the stacks, e.g. 3 stacks give 4 items with the
        // banner at position 3.
        fragmentManager?.let {
            items = p + listOf(BannerStack())
        } ?: run {
            items = p
        }
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Shows the stacks of a stack data item; an item with no stacks shows none.
     */
    fun setStack(stackData: StackDataItem?) {
        // A null argument also empties the list, though with a fragment manager the banner row
        // still remains.
        setItems(stackData?.stack ?: emptyList())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is BannerStack)
            1
        else
            0
    }

    // recycler view on bind on screen view method
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == 1) {
            val item = items[position]
            val itemView = viewHolder as BannerViewHolder

            // The carousel adapter is rebuilt on every bind and reads BannerRepo.bannerItems as
            // they are at that moment.
            fragmentManager?.let {
                val bannerCarouselAdapter = BannerAdapter(
                    context,
                    itemView.binding.vwPager,
                    lifecycleOwner,
                    BannerRepo.bannerItems,
                    bannerCallbacks
                )
                itemView.binding.vwPager.adapter = bannerCarouselAdapter
                bannerCarouselAdapter.setupTabs(itemView.binding)
            }

        } else {
            val item = items[position]
            val itemView = viewHolder as StackViewHolder

            // A new view model is made for each bind, so nothing carries over from the stack this
            // holder showed earlier.
            val viewModel = StackViewModel(item)
            viewModel.title.value = viewModel.stackItem.title
            // Set true when the title has text, e.g. "News" gives true and a null or empty title
            // gives false.
            viewModel.isLoading.value = !viewModel.title.value.isNullOrEmpty()

            val binding = itemView.binding
            binding.viewModel = viewModel
            // Each bind builds a new row adapter from this stack's playbutton and layout values.
            val adapter = StackRowAdapter(
                context, lifecycleOwner,
                item.playbutton, item.layout, player,
                downloadManager, permissionRationale,
                downloadingText, listener
            )
            binding.recyclerView.adapter = adapter
            // Without a lifecycle owner the row adapter is never given the values of item.data.
            // Data that comes after this bind opens the row, unless it is hidden from this user.
            var hidden = false
            // A holder bound again stops hearing the row it showed before.
            itemView.stopObserving?.invoke()
            lifecycleOwner?.let {
                val data = item.data
                val observer = Observer<List<BaseItem>> {
                    // A new StackBindCallback is built for each delivered list and invoked with
                    // it.
                    if (!hidden) StackBindCallback(itemView, adapter)(it)
                }
                data.observe(it, observer)
                // Kept on the holder so the next bind of this holder can detach the observer; it
                // stays null while there is no lifecycle owner.
                itemView.stopObserving = { data.removeObserver(observer) }
            }

            // TWO_ROW, LARGE_GRID and SMALL_GRID all give the same two-span horizontal grid; any
            // other value sets nothing, so a recycled holder keeps the layout manager from its
            // previous stack.
            when (item.layout) {
                "TWO_ROW" -> binding.recyclerView.layoutManager =
                    GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
                "LARGE_GRID" -> binding.recyclerView.layoutManager =
                    GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
                "SINGLE_LIST" -> binding.recyclerView.layoutManager =
                    LinearLayoutManager(
                        context, LinearLayoutManager.VERTICAL, false
                    )
                "SINGLE_ROW" -> binding.recyclerView.layoutManager =
                    LinearLayoutManager(
                        context, LinearLayoutManager.HORIZONTAL, false
                    )
                "ARTICLE_ROW" -> binding.recyclerView.layoutManager =
                    LinearLayoutManager(
                        context, LinearLayoutManager.HORIZONTAL, false
                    )
                "SMALL_GRID" -> binding.recyclerView.layoutManager =
                    GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            }

            // show guest specific content
            val player = AppSession.getInstance()
            // No user (signed out, the home screen left behind) counts as a guest.
            val currentUser = player.currentUser() as ShuffleUser?

            val stackItem = items[position]
            // A "registered" stack is hidden unless the user is a known non-guest, since a null
            // user makes isGuest != false true; an "anonymous" stack is hidden only from a
            // non-guest; any other access level is never hidden here.
            if ((stackItem.accesslevel == "registered" && currentUser?.isGuest != false) ||
                (stackItem.accesslevel == "anonymous" && currentUser?.isGuest == false)
            ) {
                hidden = true
                // The existing layout params are changed in place; visibility is left as it was.
                viewHolder.itemView.layoutParams.height = 0
            } else {
                // Data that is null (not loaded yet) or empty at bind time collapses the row until
                // a list comes.
                if (items[position].data.value?.isNotEmpty() == true) {
                    viewHolder.itemView.visibility = View.VISIBLE
                    // New params replace any zero height left on this holder by an earlier bind.
                    viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    viewHolder.itemView.layoutParams.height = 0
                }
            }

            // Applies the view model to the views now, so the row is measured with its bound
            // values in this pass rather than the next frame.
            binding.executePendingBindings()
        }
    }

    // recycler view on create view method
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 1 gives a banner holder; every other value gives a stack row.
        if (viewType == 1) {
            val itemView = DataBindingUtil.inflate<BannerCarouselBinding>(
                inflater,
                R.layout.banner_carousel,
                viewGroup,
                false
            )
            return BannerViewHolder(itemView)
        } else {
            val itemView = DataBindingUtil.inflate<RowStackBinding>(
                inflater,
                R.layout.row_stack,
                viewGroup,
                false
            )
            return StackViewHolder(itemView)
        }
    }

    inner class StackViewHolder(
        binding: RowStackBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        internal val binding = binding
        /**
         * Null until a bind with a lifecycle owner registers an observer.
         */
        internal var stopObserving: (() -> Unit)? = null
    }

    inner class BannerViewHolder(
        binding: BannerCarouselBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        internal val binding = binding
    }
}
