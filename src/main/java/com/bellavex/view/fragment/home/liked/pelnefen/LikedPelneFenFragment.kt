/*
 * Shows two lists of liked podcast items, each with its own ItemAdapter. The upper list comes from
 * the view model's pelnefenItems, reordered and filtered by its filterSortInfo. The lower list
 * comes from LikedBecauseRepo.data and keeps only items of type "listen_back"; its size drives the
 * view model's isEmpty flag. onFilterSortChanged opens the filter dialog, and dismissing it
 * re-runs the upper list's observer.
 */
package com.bellavex.view.fragment.home.liked.pelnefen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import binding.FragmentLikedListenBackBinding
import app.fragments.BaseItemFragment
import app.liked.LikedItemsViewModel
import app.list.ItemAdapter
import logging.DebugManager as SdkUtils
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.like.likedbecause.LikedBecauseRepo
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.view.fragment.home.podcasts.FilterSortDialogFragment
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R

class LikedPelneFenFragment : BaseItemFragment(), LikedItemsViewModel.FilterSortView,
    DialogInterface.OnDismissListener {

    lateinit var viewModel: LikedItemsViewModel
    private lateinit var binding: FragmentLikedListenBackBinding
    private var adapter: ItemAdapter? = null
    private var pelneFenAdapter: ItemAdapter? = null

    private var filterFragment: FilterSortDialogFragment? = null

    override fun bindViewModel(vm: ViewModel) {
        // The cast throws ClassCastException for any other ViewModel type; it also smart-casts vm
        // so setViewModel accepts it.
        vm as LikedItemsViewModel
        binding.setViewModel(vm)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_liked_listen_back, container, false)

        viewModel = ViewModelProvider(this).get(LikedItemsViewModel::class.java)
        viewModel.view = this
        SdkUtils.logDebug(viewModel, "init()")
        viewModel.sortedItems = LikedBecauseRepo.data
        viewModel.view?.bindViewModel(viewModel)

        binding.lifecycleOwner = viewLifecycleOwner

        adapter = ItemAdapter(
            activity as AppCompatActivity,
            this,
            false,
            Player, DownloadManager,
            PodcastDownloadRepo.permissionRational, this
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Runs on every emission and again whenever onDismiss re-posts the same value.
        viewModel.pelnefenItems.observe(viewLifecycleOwner) { allItems ->
            val podcastItems = allItems.filterIsInstance<PodcastItem>()
            var filtered = podcastItems.toMutableList()

            // Old-to-new sorting reverses the received order
            val filterSortInfo = viewModel.filterSortInfo
            // Reversal happens before filtering, so filters keep this order: [A, B, C] becomes [C,
            // B, A].
            if (filterSortInfo.sortOldNew) filtered.reverse()

            // The download repo is refreshed from the current metadata map on every emission,
            // ahead of the download filters below; nothing is done when the map has no value yet.
            DownloadManager.metadataHelper.metadataMap.value?.let { PodcastDownloadRepo.setDownloadItems(it) }

            // The filters exclude one another, and the first true flag wins: with filterPlayed and
            // filterDownloaded both set, only played items remain.
            if (filterSortInfo.filterPlayed) {
                filtered = filtered.filter { it.isPlayed } as MutableList<PodcastItem>
            } else if (filterSortInfo.filterDownloaded) {
                filtered = filtered.filter { it.downloadFileUri != null } as MutableList<PodcastItem>
            } else if (filterSortInfo.filterNotDownloaded) {
                filtered = filtered.filter { it.downloadFileUri == null } as MutableList<PodcastItem>
            }


            // The filtered result is copied into a new ArrayList before it is handed to the
            // adapter.
            val list = ArrayList<PodcastItem>()
            list.addAll(filtered)

            adapter?.setItems(list)
        }

        pelneFenAdapter = ItemAdapter(
            activity as AppCompatActivity,
            this,
            false,
            Player, DownloadManager,
            PodcastDownloadRepo.permissionRational, this
        )
        binding.pelneFenRecyclerView.adapter = pelneFenAdapter
        binding.pelneFenRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        viewModel.sortedItems.observe(viewLifecycleOwner) { allItems ->
            val podcastItems = allItems.filterIsInstance<PodcastItem>()
            val pelneFenItems = podcastItems.filter { it.type == "listen_back" }
            pelneFenAdapter?.setItems(pelneFenItems)
            // isEmpty reflects only the "listen_back" list, not the upper one.
            viewModel.isEmpty.value = pelneFenItems.isEmpty()
        }

        showBanner(binding.banner)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because binding is only assigned in onCreateView, which may not have
        // run before destruction.
        if (::binding.isInitialized) {
            binding.recyclerView.adapter = null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Loading mirrors whether filtering is active, as read from filterSortInfo at dismissal.
        viewModel.isLoading.value = viewModel.filterSortInfo.isFiltering.value
        // Re-setting the same value notifies observers again, so the upper list is rebuilt with
        // whatever filterSortInfo now holds.
        viewModel.pelnefenItems.value = viewModel.pelnefenItems.value
        filterFragment?.dismiss()
        filterFragment = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onFilterSortChanged(filterSortInfo: FilterSortInfo) {
        SdkUtils.logDebug(this, "onFilterSort()")

        val frag = FilterSortDialogFragment()
        frag.arguments =
            Bundle().apply { putSerializable("intent_filter_sort_info", filterSortInfo) }
        // The dialog is kept so that onDismiss can close it and clear the reference.
        filterFragment = frag
        // The dialog is shown with this fragment's own tag, which may be null.
        frag.show(childFragmentManager, tag)
    }
}
