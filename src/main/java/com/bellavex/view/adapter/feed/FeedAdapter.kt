/*
 * Turns a flat list of feed items into a RecyclerView with eighteen row view types.
 * getItemViewType maps each item's class to an integer, and for articles and podcasts it also
 * reads a field. onCreateViewHolder inflates the matching data-binding layout and holder for that
 * integer. For most holders, onBindViewHolder then builds a fresh row view model from the item,
 * attaches it to the binding and wires the holder's listener. Callers feed rows through
 * addAndSubmitList, which adds optional banner, live, header and button rows plus a footer and
 * hands the result to ListAdapter's diffing on the main thread. Several rows host a nested
 * RecyclerView with its own adapter, and onViewRecycled detaches those, clears row view models and
 * drops the lifecycle owner so reused holders start clean.
 */
package com.bellavex.view.adapter.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.viewholder.BaseViewHolder

import com.bumptech.glide.Glide
import com.bellavex.model.BaseItem
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.articles.ArticleListItem
import com.bellavex.model.banners.BannerItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.model.events.EventItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.moods.MoodListItem
import com.bellavex.model.moods.MoodRepo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.podcasts.PodcastListItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.publishers.PublisherListItem
import com.bellavex.model.publishers.PublisherRepo
import com.bellavex.model.search.SearchRepo
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesListItem
import com.bellavex.model.shows.ShowListItem
import com.bellavex.model.streams.StreamListItem
import com.bellavex.model.strings.StringRepo
import com.bellavex.model.user.FooterItem
import com.bellavex.view.adapter.podcasts.PodcastCategoriesAdapter
import com.bellavex.view.adapter.podcasts.PodcastPublishersAdapter
import com.bellavex.view.adapter.stacks.StackListener
import com.bellavex.view.adapter.stacks.StackRowAdapter as StreamStackAdapter
import com.renvolia.framework.base.player.Player2 as PlayerApi
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player

import databinding.RowArticleBinding
import databinding.RowBannerBinding
import databinding.RowButtonBinding
import databinding.RowEventBinding
import databinding.RowMoodListBinding
import databinding.RowPodcastsListBinding
import databinding.RowPublisherListBinding
import databinding.RowSeriesFeedBinding
import databinding.RowSeriesListBinding
import databinding.RowShowListBinding
import databinding.RowStreamListBinding
import databinding.RowTitleBinding
import databinding.RowVideoLargeBinding
import databinding.RowVideoListBinding
import databinding.RowVideoLiveBinding

import app.feed.decoration.GridSpacingDecoration as GridSpacingItemDecoration

import downloader.Downloader

import ie.communicorp.bellavex.R


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.logDebug as logD

import adapters.MoodAdapter as MoodsAdapter

import com.bellavex.view.adapter.feed.BaseItemDiffCallback as FeedDiffCallback
import com.bellavex.view.adapter.feed.FeedItemListener as FeedListener
import com.bellavex.view.adapter.feed.SeriesAdapter2 as SeriesAdapter
import viewmodel.BaseViewModel

import permission.PermissionRationale

import video.VideoListAdapter

import viewholder.BannerViewHolder
import viewholder.EventViewHolder
import viewholder.FooterViewHolder
import app.feed.holder.PelneFenHolder as ListenBackViewHolder
import viewholder.LiveViewHolder
import app.feed.holder.PodcastHolder as PodcastViewHolder
import viewholder.TitleViewHolder

import viewmodel.ArticleRowViewModel
import viewmodel.ButtonRowViewModel
import viewmodel.EventRowViewModel
import viewmodel.LiveRowViewModel
import viewmodel.MoodListRowViewModel
import viewmodel.PodcastListRowViewModel
import app.items.PodcastViewModel as PodcastRowViewModel
import viewmodel.PublisherListRowViewModel
import viewmodel.SeriesListRowViewModel
import viewmodel.SeriesRowViewModel
import viewmodel.ShowListRowViewModel
import viewmodel.StreamListRowViewModel
import viewmodel.TitleRowViewModel
import viewmodel.VideoListRowViewModel
import viewmodel.VideoRowViewModel

/**
 * Renders a mixed feed of BaseItem rows, one holder class per view type. Item changes are diffed
 * by FeedDiffCallback. lifecycleOwner is read when a holder is created and again each time a
 * bound row is bound, so reassigning it affects rows bound afterwards.
 */
class FeedAdapter(var lifecycleOwner: LifecycleOwner?,
                  val listener: FeedListener?,
                  player: Player,
                  downloadManager: DownloadManager,
                  val permissionRational: PermissionRationale,
                  val stackListener: StackListener? = null
) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(FeedDiffCallback()) {

    /**
     * Handed, together with downloadManager, permissionRational and downloadTitle, to the podcast
     * and stream-list row view models; the nested stack adapter in the stream branch is given
     * Player instead of this field.
     */
    val player: PlayerApi = player
    /**
     * The same constructor argument typed as Downloader<*>, so DownloadManager must be a
     * Downloader subtype; row view models receive it in this form.
     */
    val downloadManager: Downloader<*> = downloadManager
    /**
     * Fixed label passed unchanged to podcast and stream row view models next to the download
     * manager; unlike the event labels it is not read through StringRepo.
     */
    val downloadTitle: String = "Downloading"
    /**
     * This scope runs on a background dispatcher and is used only by addAndSubmitList to build
     * lists off the main thread, one at a time, so the lists reach submitList in the order asked.
     */
    val scope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))

    /**
     * Maps an item to the integer that onCreateViewHolder switches on, so the two when blocks must
     * stay in step: a number returned here with no branch there throws. Class checks run top to
     * bottom, and an item matching none of them falls to 0 and is drawn with the footer layout.
     * Example: an ArticleItem whose type is "video" gives 8, the large video row; any other type,
     * null included, gives 2.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is ArticleItem -> when (item.type) {
            "video" -> 8
            else -> 2
        }
        is ArticleListItem -> 3
        is BannerItem -> 6
        is TitleItem -> 1
        is ButtonItem -> 7
        is SeriesItem -> 13
        is ShowListItem -> 10
        is SeriesListItem -> 9
        is PublisherListItem -> 15
        is PodcastItem -> when {
            // isPodcast is tested before isPelneFen, so an item with both flags set becomes a
            // type-4 podcast row, while one with neither becomes type 0, the footer row, which
            // onBindViewHolder leaves as inflated.
            item.isPodcast -> 4

            item.isPelneFen -> 5
            else -> 0
        }
        is EventItem -> 11
        is LiveItem -> 12
        is PodcastListItem -> 14
        is MoodListItem -> 16
        is StreamListItem -> 17
        else -> 0
    }

    /**
     * Assembles rows in a fixed order: banner, live item, header, the given list, button, then a
     * footer that is always present. A null list contributes nothing, so the smallest result is
     * the lone footer. Example: header H, list [A, B, C] and button X with no banner or live item
     * give [H, A, B, C, X, Footer], six rows. The call returns at once, and the list reaches the
     * adapter later, after the background build and a switch to the main thread.
     */
    fun addAndSubmitList(list: List<BaseItem>?,
                         header: BaseItem? = null,
                         button: BaseItem? = null,
                         topBanner: BannerItem? = null,
                         topLiveItem: LiveItem? = null) {
        scope.launch {
            // ListAdapter ignores a resubmission of the same list instance, so building a new
            // ArrayList on every call makes every call get diffed against the previous list.
            val items = arrayListOf<BaseItem>()
            topBanner?.let { items.add(it) }
            // The live item is added only when topLiveItem is non-null and its live flag is true;
            // otherwise it is left out with no placeholder row.
            if (topLiveItem?.live == true) {
                items.add(topLiveItem)
            }
            header?.let {
                items.add(it)
            }

            list?.let { items.addAll(it) }

            button?.let {
                items.add(it)
            }

            // Appended unconditionally, so the last row of every submitted list is a FooterItem.
            items.add(FooterItem())
            // submitList is meant to be called on the main thread, so only this final hand-off
            // leaves the background scope, after the list is fully built.
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    /**
     * Picks the branch by the holder's class, not by view type, so a holder class with no branch
     * here, such as the footer, stays as inflated. Most branches build a new row view model per
     * bind, set its view to the holder, give the binding the adapter's current lifecycleOwner and
     * then reassign the holder's listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With rows present, each cast below relies on getItemViewType having chosen this holder
        // for the same item class; a mismatch throws ClassCastException.
        if (itemCount == 0) return
        when (holder) {
            is ArticleViewHolder -> {
                // Article rows keep nothing from a previous bind: title, subtitle and image are
                // copied into a new ArticleRowViewModel every time.
                val articlePostItem = getItem(position) as ArticleItem
                val vmRow =
                        ArticleRowViewModel().apply {
                            item = articlePostItem
                            title.setValue(articlePostItem.title)
                            subTitle.setValue(articlePostItem.getDateTime(" | "))
                            imageUrl.setValue(articlePostItem.featuredImageUrl)
                        }
                // ArticleViewHolder implements ArticleRowViewModel.Callback, and it is stored here
                // as the view model's view.
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    // executePendingBindings evaluates the binding expressions now instead of on
                    // the next frame, so the row lays out with this item's values rather than
                    // briefly showing the previous item's.
                    binding.executePendingBindings()
                    // onViewRecycled does not clear this field for article rows, so the holder
                    // keeps the adapter's listener between uses and each bind sets it again.
                    listener = this@FeedAdapter.listener
                }
            }
            is VideoListViewHolder -> {
                val articleListItem = getItem(position) as ArticleListItem
                val vmRow =
                    VideoListRowViewModel().apply {
                        item = articleListItem
                    }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    // Nested rows scroll sideways; each bind creates a new LinearLayoutManager
                    // that replaces the previous one.
                    val linearLayoutManager =
                        LinearLayoutManager(
                            view.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    binding.recyclerView.layoutManager = linearLayoutManager
                    // Inside with(holder), listener resolves to the holder's field, which
                    // onCreateViewHolder set from the adapter's listener. binding.lifecycleOwner,
                    // assigned just above, is passed on to the nested adapter.
                    val videoAdapter = VideoListAdapter(binding.lifecycleOwner, listener).apply {
                        // setHasStableIds throws once an adapter has observers, so it runs inside
                        // apply, before the adapter is attached to the RecyclerView below.
                        setHasStableIds(true)
                        // A null item or a null list submits null, which leaves the nested
                        // carousel empty.
                        submitList(vmRow.item?.list)
                    }
                    binding.recyclerView.adapter = videoAdapter
                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is SeriesListViewHolder -> {
                val seriesListItem = getItem(position) as SeriesListItem
                val vmRow =
                    SeriesListRowViewModel().apply {
                        item = seriesListItem
                    }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    val linearLayoutManager =
                        LinearLayoutManager(
                            view.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    binding.recyclerView.layoutManager = linearLayoutManager
                    // Same pattern as the video carousel: a fresh adapter per bind, stable ids
                    // enabled before attachment, and the holder's listener passed through.
                    val seriesAdapter = SeriesAdapter(binding.lifecycleOwner, listener).apply {
                        setHasStableIds(true)
                        submitList(vmRow.item?.list)
                    }
                    binding.recyclerView.adapter = seriesAdapter
                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is PodcastListViewHolder -> {
                // The cast result is discarded; it only makes the bind fail if the item here is
                // not a PodcastListItem. The row's content comes from CategoryRepo, not from the
                // item.
                getItem(position) as PodcastListItem
                val vmRow = PodcastListRowViewModel()
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    // The categories adapter receives the row view model rather than a listener;
                    // this holder, set as that view model's view, implements
                    // PodcastListRowViewModel.Callback.
                    val categoriesAdapter = PodcastCategoriesAdapter(binding.lifecycleOwner, vmRow)
                    val recyclerView = binding.recyclerView
                    recyclerView.adapter = categoriesAdapter
                    // Two columns, and the lookup returns 1 for every position, so each cell takes
                    // one column and items fill rows of two: six categories make three rows.
                    recyclerView.layoutManager = GridLayoutManager(view.context, 2).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return 1
                            }
                        }
                    }

                    // spacing
                    StringRepo.resources?.let {
                        // Item decorations stay on a reused RecyclerView across binds, so the
                        // count check adds the spacing only once. Without it, each rebind would
                        // add another GridSpacingDecoration and widen the gaps.
                        if (recyclerView.itemDecorationCount == 0) {
                            // getDimension returns pixels as a Float for the current density, and
                            // toInt truncates, so 15.75 becomes 15. A null StringRepo.resources
                            // skips spacing entirely.
                            val spacing = it.getDimension(R.dimen.large_spacing).toInt()
                            recyclerView.addItemDecoration(
                                GridSpacingItemDecoration(2, spacing)
                            )
                        }
                    }

                    // Collapsed sections show at most the first six entries
                    CategoryRepo.categoryItems.value?.let {
                        // The list is read once from the repository's current value at bind time
                        // and is not observed. A null value submits nothing, so the new adapter
                        // stays empty. SearchRepo.expandPodcasts is read at the same moment.
                        if (SearchRepo.expandPodcasts) {
                            categoriesAdapter.submitList(it)
                        } else {
                            // minOf keeps subList in range: ten categories give indices 0 until 6,
                            // showing six; four categories give 0 until 4, showing all four, where
                            // a fixed 6 would throw IndexOutOfBoundsException.
                            categoriesAdapter.submitList(it.subList(
                                0,
                                minOf(it.size, 6)
                            ))
                        }
                    }

                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is PublisherListViewHolder -> {
                getItem(position) as PublisherListItem
                val vmRow = PublisherListRowViewModel()
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    // Mirrors the categories row with PublisherRepo data and
                    // SearchRepo.expandPublishers. The discarded cast above, the one-time
                    // decoration and the six-entry cap behave the same way.
                    val publishersAdapter = PodcastPublishersAdapter(binding.lifecycleOwner, vmRow)
                    val recyclerView = binding.recyclerView
                    recyclerView.adapter = publishersAdapter
                    recyclerView.layoutManager = GridLayoutManager(view.context, 2).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return 1
                            }
                        }
                    }

                    // spacing
                    StringRepo.resources?.let {
                        if (recyclerView.itemDecorationCount == 0) {
                            val spacing = it.getDimension(R.dimen.large_spacing).toInt()
                            recyclerView.addItemDecoration(
                                GridSpacingItemDecoration(2, spacing)
                            )
                        }
                    }

                    // Collapsed sections show at most the first six entries
                    PublisherRepo.publisherItems.value?.let {
                        if (SearchRepo.expandPublishers) {
                            publishersAdapter.submitList(it)
                        } else {
                            publishersAdapter.submitList(it.subList(
                                0,
                                minOf(it.size, 6)
                            ))
                        }
                    }

                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is ShowListViewHolder -> {
                val showListItem = getItem(position) as ShowListItem
                val vmRow = ShowListRowViewModel().apply {
                    item = showListItem
                }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    val linearLayoutManager =
                        LinearLayoutManager(
                            view.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    binding.recyclerView.layoutManager = linearLayoutManager
                    // ShowAdapter follows the same per-bind creation as the video and series
                    // carousels, with stable ids enabled before it is attached.
                    val showAdapter = ShowAdapter(binding.lifecycleOwner, listener).apply {
                        setHasStableIds(true)
                        submitList(vmRow.item?.list)
                    }
                    binding.recyclerView.adapter = showAdapter
                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is MoodListViewHolder -> {
                getItem(position) as MoodListItem
                val vmRow = MoodListRowViewModel()
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    // Mirrors the categories row again, here with MoodRepo data and
                    // SearchRepo.expandMood.
                    val moodsAdapter = MoodsAdapter(binding.lifecycleOwner, vmRow)
                    val recyclerView = binding.recyclerView
                    recyclerView.adapter = moodsAdapter
                    recyclerView.layoutManager = GridLayoutManager(view.context, 2).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return 1
                            }
                        }
                    }

                    // spacing
                    StringRepo.resources?.let {
                        if (recyclerView.itemDecorationCount == 0) {
                            val spacing = it.getDimension(R.dimen.large_spacing).toInt()
                            recyclerView.addItemDecoration(
                                GridSpacingItemDecoration(2, spacing)
                            )
                        }
                    }

                    // Collapsed sections show at most the first six entries
                    MoodRepo.moodItems.value?.let {
                        if (SearchRepo.expandMood) {
                            moodsAdapter.submitList(it)
                        } else {
                            moodsAdapter.submitList(it.subList(
                                0,
                                minOf(it.size, 6)
                            ))
                        }
                    }

                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is StreamListViewHolder -> {
                val streamItem = getItem(position) as StreamListItem
                // Unlike the other rows, this view model is built with the adapter's player,
                // download manager, permission rationale and download title. The nested stack
                // adapter reads the last three back from it.
                val vmRow = StreamListRowViewModel(player, downloadManager, permissionRational, downloadTitle).apply {
                    item = streamItem
                }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    // The nested adapter gets Player rather than the player field, the holder's
                    // listener, which is the StackListener supplied at creation, and the fixed
                    // arguments true and "SINGLE_LIST".
                    val vmRowAdapter = StreamStackAdapter(view.context,
                        binding.lifecycleOwner,
                        true,
                        "SINGLE_LIST",
                        Player,
                        vmRow.downloadManager,
                        vmRow.permissionRational,
                        vmRow.downloadTitle,
                        listener
                    )
                    binding.recyclerView.adapter = vmRowAdapter
                    // Items are assigned directly and the whole nested list is redrawn with
                    // notifyDataSetChanged; if the row's list is null, the new adapter keeps
                    // whatever items it starts with.
                    vmRow.item?.list?.let {
                        vmRowAdapter.items = it
                        vmRowAdapter.notifyDataSetChanged()
                    }
                    // The layout manager is set after the adapter and runs vertically, so stream
                    // entries stack down the row instead of scrolling sideways.
                    binding.recyclerView.layoutManager = LinearLayoutManager(view.context,
                        LinearLayoutManager.VERTICAL,
                        false)
                    // This branch never reassigns holder.listener, so the holder keeps the
                    // StackListener from onCreateViewHolder rather than the feed listener.
                    binding.executePendingBindings()
                }
            }
            is PodcastViewHolder -> {
                val podcastItem = getItem(position) as PodcastItem
                val vmRow = PodcastRowViewModel().apply {
                    // bindPodcast also receives every PodcastItem in the current list, in feed
                    // order, filtered again on each bind. Example: a feed of [Title, Podcast A,
                    // Article, Podcast B, Footer] passes [A, B], whether A and B are type-4 or
                    // type-5 rows.
                    bindPodcast(podcastItem, currentList.filterIsInstance<PodcastItem>(), this@FeedAdapter.player,
                        this@FeedAdapter.downloadManager, this@FeedAdapter.permissionRational,
                        this@FeedAdapter.downloadTitle)
                }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    binding.executePendingBindings()
                    // On this holder the field named adapter is the one that receives the feed
                    // listener.
                    adapter = this@FeedAdapter.listener
                }
            }
            is ListenBackViewHolder -> {
                // Listen-back rows are bound exactly like podcast rows; only the holder class, and
                // so the layout its factory inflates, differs.
                val podcastItem = getItem(position) as PodcastItem
                val vmRow = PodcastRowViewModel().apply {
                    bindPodcast(podcastItem, currentList.filterIsInstance<PodcastItem>(), this@FeedAdapter.player,
                        this@FeedAdapter.downloadManager, this@FeedAdapter.permissionRational,
                        this@FeedAdapter.downloadTitle)
                }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    binding.executePendingBindings()
                    adapter = this@FeedAdapter.listener
                }
            }
            is TitleViewHolder -> {
                val titleItem = getItem(position) as TitleItem
                val vmRow = TitleRowViewModel().apply {
                    item = titleItem
                    title = titleItem.title
                    sort.setValue(titleItem.filterSort)
                    notificationVisible.setValue(titleItem.notificationVisible)
                    date.setValue(titleItem.filterByDate)
                    dateReset = titleItem.filterByDateReset
                    // dateVisible follows filterEnabled, and dateReset and notificationEnabled are
                    // plain copies from the item, read when executePendingBindings runs below.
                    dateVisible = titleItem.filterEnabled
                    notificationEnabled = titleItem.notificationEnabled
                }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is ButtonViewHolder -> {
                val buttonItem = getItem(position) as ButtonItem
                val vmRow = ButtonRowViewModel().apply {
                    button = buttonItem
                    title.setValue(buttonItem.title)
                }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is VideoViewHolder -> {
                val articleItem = getItem(position) as ArticleItem
                val vmRow = VideoRowViewModel().apply {
                    bind(articleItem)
                }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is EventViewHolder -> {
                val eventItem = getItem(position) as EventItem
                val vmRow = EventRowViewModel().apply {
                    this.item = eventItem
                    this.thumbnailUrl.setValue(eventItem.media?.featuredImageThumbnailUrl)
                    // price is always cleared to null for event rows; no item field feeds it.
                    this.price.setValue(null)
                    this.title.setValue(eventItem.title)
                    this.dateTime.setValue(eventItem.happeningAtDate)
                    // The label depends only on saleStatus: "available" gives the book-now string,
                    // "not_available" gives the not-available string, and any other value, null
                    // included, gives the sold-out string.
                    this.location.setValue(when (eventItem.saleStatus) {
                        "available" -> StringRepo.get(R.string.event_detail_book_now)
                        "not_available" -> StringRepo.get(R.string.event_detail_not_available)
                        else -> StringRepo.get(R.string.event_detail_sold_out)
                    })
                    // soldOut is true only for the exact value "sold_out", independent of which
                    // label was chosen above.
                    this.soldOut.setValue(eventItem.saleStatus == "sold_out")
                }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is LiveViewHolder -> {
                val liveItem = getItem(position) as LiveItem
                val vmRow = LiveRowViewModel().apply {
                    this.item = liveItem

                    this.title.setValue(liveItem.title)
                    this.subTitle.setValue(liveItem.subtitle)
                    val url = liveItem.imageUrl
                    imageUrl.setValue(url)

                    // The item's own imageUrl is set first and then replaced when media carries a
                    // featuredImageUrl, so the media image wins whenever it is non-null.
                    liveItem.media?.featuredImageUrl?.let { imageUrl.setValue(it) }

                    // playerR is handed Player, the same value the stream rows pass to their stack
                    // adapter.
                    playerR.updatePlayer(Player)
                }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
            is SeriesViewHolder -> {
                val seriesItem = getItem(position) as SeriesItem
                val vmRow = SeriesRowViewModel(seriesItem).apply {
                    logoUrl.setValue(this.item.logoUrl)
                    title.setValue(this.item.title)
                    // Only the first category id is used. A null or empty categoryIds passes null
                    // to CategoryRepo.getItem, and a null result leaves categoryTitle null.
                    categoryTitle.setValue(CategoryRepo.getItem(this.item.categoryIds?.firstOrNull())?.title)
                }
                vmRow.view = holder
                with(holder) {
                    binding.lifecycleOwner = this@FeedAdapter.lifecycleOwner
                    binding.viewModel = vmRow
                    binding.executePendingBindings()
                    listener = this@FeedAdapter.listener
                }
            }
        }
    }

    /**
     * Undoes per-bind wiring when RecyclerView returns a holder to its pool. onCleared runs on the
     * bound row view model, and the binding's lifecycleOwner is dropped so it stops observing
     * until the next bind sets it again. Nested carousels lose their adapter, and the four image
     * rows clear their image. Footer holders have no branch.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ArticleViewHolder -> {
                with (holder.binding) {
                    // A binding variable is null until first set, so for a holder recycled before
                    // any bind, onCleared is skipped.
                    viewModel?.onCleared()
                    lifecycleOwner = null
                    val context = root.context
                    // Glide's clear cancels any pending request for image and releases what it
                    // holds, so a reused row does not show the previous item's picture. The clear
                    // is skipped when q_2.p returns true for the row's context.
                    if (!q_2.p(context)) {
                        Glide.with(context).clear(image)
                    }
                }
            }
            is VideoViewHolder -> {
                with (holder.binding) {
                    viewModel?.onCleared()
                    lifecycleOwner = null
                    val context = root.context
                    if (!q_2.p(context)) {
                        Glide.with(context).clear(image)
                    }
                }
            }
            is VideoListViewHolder -> {
                with (holder.binding) {
                    // Setting the adapter to null unregisters the RecyclerView from the nested
                    // adapter created in onBindViewHolder; the next bind always attaches a new
                    // one.
                    recyclerView.adapter = null
                    lifecycleOwner = null
                    viewModel?.onCleared()
                }
            }
            is ShowListViewHolder -> {
                with (holder.binding) {
                    recyclerView.adapter = null
                    viewModel?.onCleared()
                    lifecycleOwner = null
                }
            }
            is SeriesListViewHolder -> {
                with (holder.binding) {
                    recyclerView.adapter = null
                    lifecycleOwner = null
                    viewModel?.onCleared()
                }
            }
            is PodcastListViewHolder -> {
                with (holder.binding) {
                    recyclerView.adapter = null
                    lifecycleOwner = null
                    viewModel?.onCleared()
                }
            }
            is PodcastViewHolder -> {
                // Podcast and listen-back holders clean up through release() instead of the
                // binding steps used for the other rows.
                holder.release()
            }
            is PublisherListViewHolder -> {
                with (holder.binding) {
                    recyclerView.adapter = null
                    lifecycleOwner = null
                    viewModel?.onCleared()
                }
            }
            is MoodListViewHolder -> {
                with (holder.binding) {
                    recyclerView.adapter = null
                    lifecycleOwner = null
                    viewModel?.onCleared()
                }
            }
            is StreamListViewHolder -> {
                with (holder.binding) {
                    recyclerView.adapter = null
                    lifecycleOwner = null
                    viewModel?.onCleared()
                }
            }
            is ListenBackViewHolder -> {
                holder.release()
            }
            is BannerViewHolder -> {
                with (holder.binding) {
                    viewModel?.onCleared()
                    lifecycleOwner = null
                }
            }
            is TitleViewHolder -> {
                // Only title, event and live holders drop their listener here; the others keep
                // theirs until onBindViewHolder reassigns it.
                holder.listener = null
                with (holder.binding) {
                    viewModel?.onCleared()
                    lifecycleOwner = null
                }
            }
            is ButtonViewHolder -> {
                with (holder.binding) {
                    viewModel?.onCleared()
                    lifecycleOwner = null
                }
            }
            is EventViewHolder -> {
                holder.listener = null
                with (holder.binding) {
                    viewModel?.onCleared()
                    lifecycleOwner = null
                }
            }
            is LiveViewHolder -> {
                holder.listener = null
                with (holder.binding) {
                    viewModel?.onCleared()
                    lifecycleOwner = null
                    val context = root.context
                    if (!q_2.p(context)) {
                        Glide.with(context).clear(image)
                    }
                }
            }
            is SeriesViewHolder -> {
                with (holder.binding) {
                    viewModel?.onCleared()
                    lifecycleOwner = null
                    val context = root.context
                    if (!q_2.p(context)) {
                        Glide.with(context).clear(image)
                    }
                }
            }
        }
    }

    /**
     * Builds a holder for a view type from getItemViewType. Most types inflate their generated
     * binding with attachToParent false, because RecyclerView adds the view itself. Each such
     * binding gets the current lifecycleOwner at once, before the first bind reassigns it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0 serves the footer and every item getItemViewType does not recognise; it
            // inflates row_footer directly, without a binding.
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_footer, parent, false)
                FooterViewHolder(view)
            }
            1 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowTitleBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                TitleViewHolder(binding, listener)
            }
            2 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowArticleBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                ArticleViewHolder(binding, listener)
            }
            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowVideoListBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                VideoListViewHolder(binding, listener)
            }
            4 -> {
                // Podcast and listen-back holders come from their own factories, which take the
                // listener and lifecycleOwner instead of a prepared binding.
                PodcastViewHolder.PodcastFactory.create(parent, listener, lifecycleOwner)
            }
            5 -> {
                ListenBackViewHolder.PelneFenFactory.create(parent, listener, lifecycleOwner)
            }
            6 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowBannerBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                BannerViewHolder(binding, listener)
            }
            7 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowButtonBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                ButtonViewHolder(binding, listener)
            }
            8 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowVideoLargeBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                VideoViewHolder(binding, listener)
            }
            9 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowSeriesListBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                SeriesListViewHolder(binding, listener)
            }
            10 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowShowListBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                ShowListViewHolder(binding, listener)
            }
            11 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowEventBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                EventViewHolder(binding, listener)
            }
            12 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowVideoLiveBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                LiveViewHolder(binding, listener)
            }
            13 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowSeriesFeedBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                SeriesViewHolder(binding, listener)
            }
            14 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowPodcastsListBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                PodcastListViewHolder(binding, listener)
            }
            15 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowPublisherListBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                PublisherListViewHolder(binding, listener)
            }
            16 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowMoodListBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                MoodListViewHolder(binding, listener)
            }
            17 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = RowStreamListBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                // Stream rows get the optional stackListener rather than the feed listener, so the
                // holder's listener is null when the caller omitted it.
                StreamListViewHolder(binding, stackListener)
            }
            else -> {
                // Unreachable while getItemViewType returns only 0 to 17; a new type added there
                // without a branch here fails at this point.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    /**
     * onArticleClicked, from ArticleRowViewModel.Callback, logs and forwards the item to
     * listener.onArticleOpened; with a null listener the click is only logged.
     */
    class ArticleViewHolder(val binding: RowArticleBinding, var listener: FeedListener?) :
        BaseViewHolder<ArticleRowViewModel>(binding.root), ArticleRowViewModel.Callback {
        val view: View = binding.root

        override fun onArticleClicked(item: ArticleItem) {
            logD("onClick($item")
            listener?.onArticleOpened(item)
        }
    }

    /**
     * Holds the binding for a horizontal video carousel; its listener is passed to the nested
     * VideoListAdapter on every bind.
     */
    class VideoListViewHolder(val binding: RowVideoListBinding, var listener: FeedListener?) :
        BaseViewHolder<VideoListRowViewModel>(binding.root), BaseViewModel.Callback {
        val view: View = binding.root
    }

    class SeriesListViewHolder(val binding: RowSeriesListBinding, var listener: FeedListener?) :
        BaseViewHolder<SeriesListRowViewModel>(binding.root), BaseViewModel.Callback {
        val view: View = binding.root
    }

    /**
     * Category clicks arriving through PodcastListRowViewModel.Callback go to the listener set at
     * creation and reset on every bind; a null listener drops them.
     */
    class PodcastListViewHolder(val binding: RowPodcastsListBinding, var listener: FeedListener?) :
        BaseViewHolder<PodcastListRowViewModel>(binding.root), PodcastListRowViewModel.Callback {
        val view: View = binding.root

        override fun onCategoryClicked(item: CategoryItem) {
            listener?.onCategoryClicked(item)
        }
    }

    class PublisherListViewHolder(val binding: RowPublisherListBinding, var listener: FeedListener?) :
        BaseViewHolder<PublisherListRowViewModel>(binding.root), PublisherListRowViewModel.Callback {
        val view: View = binding.root

        override fun onPublisherClicked(item: PublisherItem) {
            listener?.onPublisherClicked(item)
        }
    }

    class ShowListViewHolder(val binding: RowShowListBinding, var listener: FeedListener?) :
        BaseViewHolder<ShowListRowViewModel>(binding.root), BaseViewModel.Callback {
        val view: View = binding.root
    }

    /**
     * Mood clicks follow the same route as category and publisher clicks, through the row view
     * model's Callback to the feed listener.
     */
    class MoodListViewHolder(val binding: RowMoodListBinding, var listener: FeedListener?) :
        BaseViewHolder<MoodListRowViewModel>(binding.root), MoodListRowViewModel.Callback {
        val view: View = binding.root

        override fun onMoodClicked(item: MoodItem) {
            listener?.onMoodClicked(item)
        }
    }

    /**
     * Unlike every other holder here, it takes a StackListener, supplied from the adapter's
     * stackListener in onCreateViewHolder.
     */
    class StreamListViewHolder(val binding: RowStreamListBinding, var listener: StackListener?) :
        BaseViewHolder<StreamListRowViewModel>(binding.root), BaseViewModel.Callback {
        val view: View = binding.root
    }

    class ButtonViewHolder(val binding: RowButtonBinding, var listener: FeedListener?) :
        BaseViewHolder<ButtonRowViewModel>(binding.root), ButtonRowViewModel.Callback {
        val view: View = binding.root

        override fun onButtonClicked(item: ButtonItem) {
            logD("onClick($item)")
            listener?.onButtonClicked(item)
        }
    }

    /**
     * A large video row opens through the same onArticleOpened call as a plain article row, so the
     * listener gets the same call for both.
     */
    class VideoViewHolder(val binding: RowVideoLargeBinding, var listener: FeedListener?) :
        BaseViewHolder<VideoRowViewModel>(binding.root), VideoRowViewModel.Callback {
        val view: View = binding.root

        override fun onVideoClicked(item: ArticleItem) {
            logD("onClick($item")
            listener?.onArticleOpened(item)
        }
    }

    /**
     * Series clicks are logged and passed to listener.onSeriesClicked. The holder keeps its
     * listener across recycling because onViewRecycled does not clear it for series rows.
     */
    class SeriesViewHolder(val binding: RowSeriesFeedBinding, var listener: FeedListener?) :
        BaseViewHolder<SeriesRowViewModel>(binding.root), SeriesRowViewModel.Callback {
        val view: View = binding.root

        override fun onSeriesClicked(seriesItem: SeriesItem) {
            logD("onClick($seriesItem")
            listener?.onSeriesClicked(seriesItem)
        }
    }
}
