/*
 * Shows the new-releases podcast feed in a RecyclerView and lets the user change its filter and
 * sort through a dialog. onCreateView binds the layout, links the NewReleasesFragmentVM to this
 * fragment and starts loading. It then attaches a FeedAdapter and a NewReleasesObserver that
 * submits each podcastItems update. A title filter tap opens FilterSortDialogFragment with the
 * given FilterSortInfo. When a dialog is dismissed, the feed is cleared and reloaded from the
 * latest or the popular URL, according to the view-model's filterSortInfo, which onResume resets.
 */
package app.podcasts.newreleases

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
import app.binding.NewReleasesBinding
import com.bellavex.model.api.Api
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.view.adapter.feed.FeedAdapter
import com.bellavex.view.fragment.home.podcasts.FilterSortDialogFragment
import com.bellavex.viewmodel.fragment.home.podcasts.newreleases.NewReleasesFragmentVM
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import app.fragments.BaseItemFragment
import ie.communicorp.bellavex.R
import logging.logDebug

class NewReleasesFragment : BaseItemFragment(), NewReleasesFragmentVM.NewReleasesView,
    DialogInterface.OnDismissListener {

    private lateinit var binding: NewReleasesBinding
    lateinit var viewModel: NewReleasesFragmentVM
    var feedAdapter: FeedAdapter? = null
    private var filterSheet: FilterSortDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_new_releases, container, false
        )
        // ViewModelProviders.of(this) scopes the view-model to the fragment rather than its view,
        // so it outlives a recreated view, and its view field is rebound here each time.
        viewModel = ViewModelProviders.of(this)[NewReleasesFragmentVM::class.java]
        with(viewModel) {
            view = this@NewReleasesFragment
            loadFeed()
        }
        // Lets data-binding expressions observe LiveData only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        // recyclerView
        feedAdapter = FeedAdapter(
            this,
            viewModel,
            Player,
            DownloadManager,
            PodcastDownloadRepo.permissionRational
        )
        binding.recyclerView.adapter = feedAdapter
        // The same vertical, non-reversed manager is handed to the observer, so
        // ScrollToTopObserver can jump to position 0.
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager

        // Add and submit items
        viewModel.podcastItems.observe(
            viewLifecycleOwner,
            NewReleasesObserver(
                this,
                layoutManager
            )
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit and set only in onCreateView, so a fragment destroyed before its
        // view was created must skip this cleanup, or reading binding would throw
        // UninitializedPropertyAccessException.
        if (::binding.isInitialized) {
            // Drops the adapter's lifecycle owner and detaches the adapter from the RecyclerView,
            // so the view tree no longer references it.
            feedAdapter?.lifecycleOwner = null
            binding.recyclerView.adapter = null
        }
    }

    override fun onViewModelChanged(vm: ViewModel) {
        (vm as NewReleasesFragmentVM).let {
            // Marks every binding expression dirty so the whole layout is rebound, rather than
            // tracking which field changed.
            binding.invalidateAll()
        }
    }

    override fun onButtonClick(buttonItem: ButtonItem?) {
        // Every see-more click fetches the following page of the current feed, whatever ButtonItem
        // was passed.
        viewModel.podcastsFeed.loadNextPage()
    }

    override fun onTitleFiltered(
        titleItem: TitleItem?,
        filterSortInfo: FilterSortInfo
    ) {
        logDebug("onFilterSort()")
        // The dialog is kept so onDismiss can close and release it. The info travels as a
        // Serializable argument under intent_filter_sort_info, and the dialog is shown under this
        // fragment's own tag.
        filterSheet = FilterSortDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("intent_filter_sort_info", filterSortInfo)
            }
        }.also { sheet ->
            sheet.show(childFragmentManager, tag)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        viewModel.logDebug("updatePodcastItems()")
        viewModel.logDebug("filterSortInfo: ${viewModel.filterSortInfo}")
        // Reload data based on filter and sort
        if (viewModel.filterSortInfo.sortNewOld || viewModel.filterSortInfo.sortOldNew) {
            viewModel.podcastsFeed.clearItems()
            viewModel.podcastsFeed.loadFirstPage(Api.getPodcastsLatestFeedUrl())
        } else { // default to most popular
            viewModel.podcastsFeed.clearItems()
            viewModel.podcastsFeed.loadFirstPage(Api.getPodcastPopularFeedUrl())
        }
        filterSheet?.dismiss()
        // Cleared so the next title tap builds a fresh dialog and no dismissed one stays
        // referenced.
        filterSheet = null
    }

    override fun onResume() {
        super.onResume()
        // Filter and sort choices in the view-model are reset on every resume.
        viewModel.filterSortInfo.reset()
    }


    class ScrollToTopObserver(private val layoutManager: LinearLayoutManager) :
        RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only inserts starting at position 0 scroll. An appended page, for example
            // positionStart 20, leaves the scroll position alone.
            if (positionStart == 0) {
                layoutManager.scrollToPosition(0)
            }
        }
    }
}
