/*
 * Runs the main search screen. A SearchView passes each submitted or cleared query to SearchRepo,
 * and a RecyclerView shows every list that SearchRepo.searchItems emits, scrolling back to the top
 * when moods are present. Taps come in through the SearchView2 callbacks. Depending on the item,
 * these ask SearchRepo to expand a section, record a podcast as a recent result, or stack a detail
 * or list fragment on the host BaseActivity. onDestroy unhooks the adapter.
 */
package com.bellavex.view.fragment.search

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentSearchBinding
import app.fragments.BaseItemFragment
import logging.DebugManager as SdkUtils
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.moods.MoodListItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.search.SearchRepo
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.streams.StreamRepo
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.adapter.feed.FeedAdapter
import com.bellavex.view.fragment.home.music.StreamsFragment
import com.bellavex.view.fragment.home.podcasts.series.SeriesDetailFragment
import com.bellavex.view.fragment.home.podcasts.series.SeriesFragment
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import showdetail.ShowDetailFragment
import ui.search.SearchPresenter

/**
 * The search [Fragment]
 */
class SearchFragment : BaseItemFragment(), SearchPresenter.SearchView2 {

    //
    // -------( PROPERTIES  )-----------------------------------------------------------------------------------------------------------
    //

    lateinit var viewModel: SearchPresenter
    lateinit var binding: FragmentSearchBinding
    var adapter: FeedAdapter? = null

    //
    // -------( PUBLIC METHODS  )--------------------------------------------------------------------------------------------------------
    //

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SdkUtils.logDebug(this, "onCreateView()")

        // inflate the views
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false, null)
        viewModel = ViewModelProviders.of(this).get(SearchPresenter::class.java)
        viewModel.init(this)
        binding.lifecycleOwner = viewLifecycleOwner

        // setup the SearchView
        binding.searchView.isActivated = true
        // Expanding and de-iconifying shows the query field open at once; clearFocus then takes
        // focus off it, so the field is not focused when the screen opens.
        binding.searchView.onActionViewExpanded()
        binding.searchView.isIconified = false
        binding.searchView.clearFocus()
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // execute the search
                SearchRepo.executeSearch(query)
                binding.recyclerView.scrollToPosition(0)
                // Returning false does not mark the submit as handled, so SearchView still runs
                // its own default action; the list is scrolled to position 0 whatever the query.
                return false
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                // Only a change to empty text clears the results, as when the last letter of "ab"
                // is deleted. Non-empty typing does nothing until it is submitted, and null text
                // is ignored.
                if (newText != null && newText.isEmpty()) {
                    // clear the search
                    SearchRepo.clearSearch()
                    binding.recyclerView.scrollToPosition(0)
                }
                return false
            }
        })

        // prepare the adapter
        val rational = PodcastDownloadRepo.permissionRational
        adapter = FeedAdapter(this, viewModel, Player, DownloadManager, rational, this)
        binding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager

        // load up the adapter with the repo data
        SearchRepo.searchItems.observe(viewLifecycleOwner, Observer { songs ->
            songs?.let {
                // A null emission is skipped, which leaves the current rows on screen.
                adapter?.submitList(songs)

                // if there is a mood in list then scroll to top
                val moodList = songs.filterIsInstance(MoodListItem::class.java)
                if (!moodList.isNullOrEmpty()){
                    // When any emitted item is a MoodListItem, position 0 is scrolled to 1000 ms
                    // later. Handler() binds to the looper of the thread running the observer, and
                    // the runnable reads binding only when it fires.
                    Handler().postDelayed(ScrollToTopRunnable(this), 1000)
                }
            }
        })

        // return the root view
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // release the adapter
        if (::binding.isInitialized) {
            // binding is lateinit and set only in onCreateView, so the check stops this from
            // throwing when no view was made; the adapter is then taken off the RecyclerView.
            adapter?.lifecycleOwner = null

            // stop recycler view listening
            binding.recyclerView.adapter = null
        }
    }

    //
    // -------( SearchView2 IMPLEMENTATION )------------------------------------------------------------------------------------------------------
    //

    override fun onClose() {
        SdkUtils.logDebug(this, "onClose()")
        (activity as? BaseActivity)?.removeFragmentOnTop2()
    }

    override fun bindViewModel(searchPresenter: SearchPresenter) {
        // This reads binding, which onCreateView inflates before calling viewModel.init(this).
        binding.viewModel = searchPresenter
    }


    override fun openSeries3(series: SeriesItem) {
        (activity as? BaseActivity)?.addFragmentOnTop2(
            SeriesDetailFragment().apply {
                arguments = Bundle().apply {
                    // A series with a null id is passed on as -1.
                    putInt("intent_series", series.id ?: -1)
                }
            }
        )
    }

    override fun openShow(showItem: ShowItem) {
        (activity as? BaseActivity)?.addFragmentOnTop2(
            ShowDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("intent_show", showItem)
                    // The schedule argument is always stored as null.
                    putSerializable("intent_schedule", null)
                }
            }
        )
    }

    /**
     * Categories and publishers both open a SeriesFragment built from the item's title and
     * SeriesRepo.getSeries; moods open a StreamsFragment instead.
     */
    override fun openCategory(categoryItem: CategoryItem) {
        (activity as? BaseActivity)?.addFragmentOnTop2(
            SeriesFragment(categoryItem.title, SeriesRepo.getSeries(categoryItem))
        )
    }

    override fun openMood(moodItem: MoodItem) {
        (activity as? BaseActivity)?.addFragmentOnTop2(
            StreamsFragment(moodItem.title, StreamRepo.getStreams(moodItem))
        )
    }

    override fun openPublisher(publisherItem: PublisherItem) {
        (activity as? BaseActivity)?.addFragmentOnTop2(
            SeriesFragment(publisherItem.title, SeriesRepo.getSeries(publisherItem))
        )
    }

    override fun onButtonClick(buttonItem: ButtonItem) {
        when (buttonItem.type) {
            // Types 4, 3 and 5 ask SearchRepo to expand a section, and type 0 opens the podcast
            // list; any other type does nothing.
            4 -> SearchRepo.expandMood()
            3 -> SearchRepo.expandPublishers()
            5 -> SearchRepo.expandPodcasts()
            0 -> (activity as? BaseActivity)?.addFragmentOnTop2(
                PodcastSearchFragment().apply {
                    arguments = Bundle().apply {
                        // The key matches the one PodcastSearchFragment reads in onAttach. A null
                        // SearchRepo.podcasts becomes an empty list, and the copy into an
                        // ArrayList gives putSerializable a Serializable value.
                        putSerializable("intent_podcast_list", ArrayList(SearchRepo.podcasts ?: listOf()))
                    }
                }
            )
        }
    }

    override fun onPodcastClick(podcastItem: PodcastItem) {
        // BaseItemFragment's handling of the click runs first; the podcast is then recorded as a
        // recent search result.
        super<BaseItemFragment>.onPodcastClick(podcastItem)

        SdkUtils.logDebug(this, "onOpenPlayer(}")
        SearchRepo.addRecentResult(podcastItem)
    }

    override fun onPlaybackToggle(podcastItem: PodcastItem) {
        // Toggling playback also records the podcast, without calling the supertype.
        SdkUtils.logDebug(this, "onPlaybackToggle(}")
        SearchRepo.addRecentResult(podcastItem)
    }




}
