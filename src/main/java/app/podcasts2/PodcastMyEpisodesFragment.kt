/*
 * Shows the user's podcast episodes in a RecyclerView fed by PodcastMyEpisodesFragmentVM.
 * onCreateView builds the view model, adapter and layout manager, then observes the feed items
 * through an ObserverDispatcher. Pressing filter and sort opens a FilterSortDialogFragment. On
 * dismissal the download items are refreshed and the feed's first page is reloaded from one of two
 * URLs chosen by the sort flags.
 */
package app.podcasts2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.FragmentPodcastMyEpisodesBinding
import app.fragments.BaseItemFragment
import logging.DebugManager as SdkUtils

import com.bellavex.model.api.Api
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.view.adapter.feed.FeedAdapter
import com.bellavex.view.fragment.home.podcasts.FilterSortDialogFragment
import com.bellavex.viewmodel.fragment.home.podcasts.myepisodes.PodcastMyEpisodesFragmentVM
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player

import ie.communicorp.bellavex.R

/**
 * Insertion position that ScrollToTopObserver treats as a refresh from the top.
 */
const val DEFAULT_VALUE = 0

class PodcastMyEpisodesFragment : BaseItemFragment(), PodcastMyEpisodesFragmentVM.Navigator,
    DialogInterface.OnDismissListener {

    /* Model-view attributes */
    private lateinit var viewModel: PodcastMyEpisodesFragmentVM
    private lateinit var binding: FragmentPodcastMyEpisodesBinding
    /**
     * Public so ObserverDispatcher can submit lists to it; it stays null until onCreateView runs.
     */
    var adapter: FeedAdapter? = null

    /* Filter & sort dialog */
    private var filterSortDialog: FilterSortDialogFragment? = null

    /**
     * Paging is driven by the view model's feed, which tracks its own next page, so the button
     * argument is not read.
     */
    override fun onLoadMore(nextUrl: ButtonItem) {
        viewModel.podcastsFeed.loadNextPage()
    }

    override fun bindViewModel(vm: ViewModel) {
        binding.setViewModel(vm as PodcastMyEpisodesFragmentVM)
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentPodcastMyEpisodesBinding>(
            inflater, R.layout.fragment_podcast_my_episodes, parent, false
        )

        // Order matters here: the adapter must be assigned before observing, because the
        // dispatcher reads this.adapter on each emission and submits nothing while it is null.
        this.viewModel =
            ViewModelProviders.of(this).get(PodcastMyEpisodesFragmentVM::class.java)
                .also { viewModel ->
                    viewModel.navigator = this
                    viewModel.setUp(PodcastDownloadRepo)
                    binding.lifecycleOwner = viewLifecycleOwner
                    // Set up podcasts adapter & layout manager
                    adapter = FeedAdapter(
                        this,
                        viewModel,
                        Player,
                        DownloadManager,
                        PodcastDownloadRepo.permissionRational
                    ).also { feedAdapter ->
                        binding.recyclerView.adapter = feedAdapter
                    }
                    val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    binding.recyclerView.layoutManager = linearLayoutManager
                    // Observe the feed items
                    viewModel.feedItems.observe(
                        viewLifecycleOwner,
                        ObserverDispatcher(this, linearLayoutManager, kind = 0)
                    )
                }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit and only set in onCreateView, so the check avoids an exception when
        // no view was created; detaching the adapter drops the RecyclerView's reference to it.
        if (this::binding.isInitialized) {
            adapter?.lifecycleOwner = null
            binding.recyclerView.adapter = null
        }
    }

    /**
     * Reloads the feed with the current filter & sort settings once the dialog is dismissed
     */
    override fun onDismiss(dialog: DialogInterface) {
        SdkUtils.logDebug(viewModel, "updatePodcastItems()")
        SdkUtils.logDebug(viewModel, "filterSortInfo: ${viewModel.filterSortInfo}")
        //  1. Update download items
        DownloadManager.metadataHelper.getItems()?.let { items ->
            viewModel.podcastDownloadRepo.setDownloadItems(items)
        }
        //  2. Get new order & clear items
        val latestOld: Boolean = !viewModel.filterSortInfo.sortNewOld && !viewModel.filterSortInfo.sortOldNew
        // If neither sort flag is set, the popular feed is chosen; if either flag is set, the
        // user's latest feed is chosen. Both branches clear the items before loading the first
        // page.
        if (latestOld) {
            viewModel.podcastsFeed.clearItems()
            viewModel.podcastsFeed.loadFirstPage(Api.getPodcastPopularFeedUrl())
        } else {
            viewModel.podcastsFeed.clearItems()
            viewModel.podcastsFeed.loadFirstPage(Api.getPodcastsUserLatestFeedUrl())
        }
        //  3. Load filter items
        viewModel.loadFilterItems()
        // Dismiss and release the dialog
        filterSortDialog?.dismiss()
        // Dropping the reference means the next showFilterSortDialog builds a fresh dialog.
        filterSortDialog = null
    }

    /**
     * Resetting here means filter and sort choices last only until the fragment next resumes.
     */
    override fun onResume() {
        super.onResume()
        // Reset the filter & sort settings
        viewModel.filterSortInfo.reset()
    }

    /**
     * For example, inserting 10 items at position 0 scrolls to the top, while appending a next
     * page at position 20 leaves the scroll where it is.
     */
    class ScrollToTopObserver(private val manager: LinearLayoutManager) : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == DEFAULT_VALUE) {
                manager.scrollToPosition(0)
            }
        }
    }

    /* On Filter & Sort button pressed */
    override fun showFilterSortDialog(expandButton: TitleItem, filterSortInfo: FilterSortInfo) {
        SdkUtils.logDebug(this, "onFilterSort()")

        // A new dialog is built on every press, and the settings travel in its arguments Bundle
        // under the key intent_filter_sort_info.
        filterSortDialog = FilterSortDialogFragment()
        val filterSortBundle = Bundle()
        filterSortBundle.putSerializable(
            "intent_filter_sort_info",
            filterSortInfo
        ) // FilterSortInfo
        filterSortDialog?.arguments = filterSortBundle
        filterSortDialog?.show(childFragmentManager, tag)
    }

}
