/*
 * Shows the user's liked items as two lists: episodes and podcasts, each with its own ItemAdapter
 * and vertical RecyclerView. A PodcastsViewModel scoped to this fragment gets
 * LikedItemsRepo.episodes as items and LikedBecauseRepo.data as favorites. The fragment observes
 * both with the view lifecycle. Episodes are sorted and filtered from viewModel.filterSortInfo,
 * while favorites keep only podcast-type items. onFilterSortChanged opens a
 * FilterSortDialogFragment, and onDismiss re-emits the current items so the episode observer runs
 * again under the updated filter settings.
 */
package com.bellavex.view.fragment.home.liked.episodes

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentLikedEpisodesBinding
import app.fragments.BaseItemFragment
import app.list.ItemAdapter
import logging.DebugManager as SdkUtils
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.like.likedbecause.LikedBecauseRepo
import com.bellavex.model.like.likeditems.LikedItemsRepo
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.view.fragment.home.podcasts.FilterSortDialogFragment
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import podcasts.PodcastsViewModel

class LikedEpisodesFragment : BaseItemFragment(), PodcastsViewModel.View, DialogInterface.OnDismissListener {

    lateinit var viewModel: PodcastsViewModel

    lateinit var binding: FragmentLikedEpisodesBinding;
    var episodesAdapter: ItemAdapter? = null
    var podcastsAdapter: ItemAdapter? = null
    override fun bindViewModel(vm: ViewModel) {
        binding.viewModel = vm as PodcastsViewModel

    }

    /**
     * Holds the open filter dialog so onDismiss can close it and clear the reference.
     */
    var filterFragment: FilterSortDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_liked_episodes, parent, false)
        viewModel = ViewModelProviders.of(this).get(PodcastsViewModel::class.java).also {
            it.view = this
            it.items = LikedItemsRepo.episodes
            it.favorites = LikedBecauseRepo.data
            // Called through the view just set, so the cast in bindViewModel always receives a
            // PodcastsViewModel.
            it.view?.bindViewModel(it)
        }
        binding.lifecycleOwner = viewLifecycleOwner

        //region Episodes
        episodesAdapter = ItemAdapter(
            activity as AppCompatActivity,
            this,
            false,
            Player,
            DownloadManager,
            PodcastDownloadRepo.permissionRational,
            this,
        )

        binding.episodesRecycler.adapter = episodesAdapter
        val llm = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.episodesRecycler.layoutManager = llm

        // Re-runs on every items emission, including the re-emit in onDismiss, so each pass starts
        // from the unsorted repo list.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            episodesAdapter?.let { adapter ->

                val filterInfo = viewModel.filterSortInfo
                val pathList =
                    items.filterIsInstance<PodcastItem>().toMutableList()
                pathList.let { list ->
                    if (filterInfo.sortOldNew) {
                        // Sorting is only an in-place reversal of the incoming order, e.g. [A, B,
                        // C] becomes [C, B, A].
                        list.reverse()
                    }

                    // Refresh the known downloads before filtering on download state
                    val data =
                        DownloadManager.metadataHelper.metadata.value
                    // When the metadata value is null, the repo keeps its previous download items.
                    data?.let { PodcastDownloadRepo.setDownloadItems(it) }
                    // The filters are exclusive and checked in order. If filterPlayed and
                    // filterDownloaded are both set, only played episodes are kept and download
                    // state is ignored.
                    val filteredList = if (filterInfo.filterPlayed)
                        list.filter { it.isPlayed }
                    else if (filterInfo.filterDownloaded)
                        list.filter { it.downloadFileUri != null }
                    else if (filterInfo.filterNotDownloaded)
                        list.filter { it.downloadFileUri == null }
                    else list

                    // loading becomes true when at least one episode is left after filtering.
                    viewModel.loading.value = filteredList.isNotEmpty()
                    adapter.setItems(filteredList)
                }
            }

        }
        //endregion


        //region Podcasts
        podcastsAdapter = ItemAdapter(
            activity as AppCompatActivity,
            this,
            false,
            Player,
            DownloadManager,
            PodcastDownloadRepo.permissionRational,
            this,
        )

        binding.podcastsRecycler.adapter = podcastsAdapter
        val llm2 = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.podcastsRecycler.layoutManager = llm2

        viewModel.favorites.observe(viewLifecycleOwner) { items ->
            val list = items.filterIsInstance<PodcastItem>().filter { it.type == "podcast" }
            podcastsAdapter?.setItems(list)
            // hasError becomes true when at least one podcast remains.
            viewModel.hasError.value = list.isNotEmpty()
        }
        //endregion

        initHeader(binding.header)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check skips this when onCreateView never ran. Only the episodes
        // recycler is detached here.
        if (this::binding.isInitialized) binding.episodesRecycler.adapter = null
    }

    override fun onFilterSortChanged(filterSortInfo: FilterSortInfo) {
        SdkUtils.logDebug(this, "onFilterSort()")
        val filterFragment = FilterSortDialogFragment()
        val args = Bundle()
        // The dialog reads the current settings from this argument key.
        args.putSerializable(
            "intent_filter_sort_info", filterSortInfo
        )
        filterFragment.arguments = args
        this.filterFragment = filterFragment
        filterFragment.show(childFragmentManager, this.tag)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // isRefreshing shows whether any filter is active after the dialog closes.
        viewModel.isRefreshing.value = viewModel.filterSortInfo.isFiltering()
        // Assigning the same list back notifies the items observer, which re-sorts and re-filters
        // with the new filterSortInfo.
        viewModel.items.value = viewModel.items.value
        filterFragment?.dismiss()
        // Cleared so a later dismissal does not dismiss a dialog that is already gone.
        filterFragment = null
    }

}
