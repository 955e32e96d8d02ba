/*
 * Shows a list of podcast episodes, taken from the fragment arguments, under a title row in a
 * vertical RecyclerView. Each podcast that is clicked or has its playback toggled is recorded as a
 * recent search result in SearchRepo. onAttach must read the list before onCreateView hands it to
 * a PodcastsPresenter and a FeedAdapter. The PodcastsView methods below bind that presenter, close
 * the fragment and handle row taps.
 */
package com.bellavex.view.fragment.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentSearchPodcastsBinding
import app.fragments.BaseItemFragment
import logging.DebugManager as SdkUtils
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.search.SearchRepo
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.adapter.feed.FeedAdapter
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.R
import ui.search.PodcastsPresenter

/**
 * The podcast search [Fragment]
 */
class PodcastSearchFragment: BaseItemFragment(), PodcastsPresenter.PodcastsView {

    //
    // -------( PROPERTIES  )-----------------------------------------------------------------------------------------------------------
    //

    lateinit var viewModel: PodcastsPresenter
    lateinit var binding: FragmentSearchPodcastsBinding
    lateinit var podcastItemList: ArrayList<PodcastItem>
    var adapter: FeedAdapter? = null

    //
    // -------( PUBLIC METHODS  )--------------------------------------------------------------------------------------------------------
    //

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // get the args
        arguments?.let {
            // SearchFragment.onButtonClick stores the list under this key as an ArrayList. The
            // cast is unchecked, and with no arguments the lateinit list stays unset, so
            // onCreateView throws when it reads the list.
            podcastItemList = it.getSerializable("intent_podcast_list") as ArrayList<PodcastItem>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SdkUtils.logDebug(this, "onCreateView()")

        // inflate the views
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_podcasts, container, false, null)
        // The presenter is kept in this fragment's ViewModelStore and may be reused after
        // re-creation, so the list is reassigned before init(this).
        viewModel = ViewModelProviders.of(this).get(PodcastsPresenter::class.java)
        viewModel.podcasts = podcastItemList
        viewModel.init(this)
        binding.lifecycleOwner = viewLifecycleOwner

        // prepare the adapter
        val rational = PodcastDownloadRepo.permissionRational
        adapter = FeedAdapter(this, viewModel, Player, DownloadManager, rational)

        // load up the adapter with the repo data
        binding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        adapter?.let {
            val title = TitleItem(getString(R.string.podcasts_podcast_episodes))
            // The adapter was assigned just above, so this block always runs.
            it.setItems(podcastItemList, title)
        }

        // return the root view
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // release the adapter
        if (::binding.isInitialized) {
            // binding is set only in onCreateView, so the guard skips this when no view was made;
            // after the owner is cleared, the adapter is taken off the RecyclerView.
            adapter?.lifecycleOwner = null

            // stop recycler view listening
            binding.recyclerView.adapter = null
        }
    }

    //
    // -------( PodcastsView IMPLEMENTATION  )--------------------------------------------------------------------------------------------------------
    //


    override fun onClose() {
        SdkUtils.logDebug(this, "onClose()")
        (activity as? BaseActivity)?.removeFragmentOnTop2()
    }

    override fun bindViewModel(podcastsPresenter: PodcastsPresenter) {
        // This reads the lateinit binding, so it needs onCreateView to have inflated it, which
        // happens before viewModel.init(this).
        binding.viewModel = podcastsPresenter
    }

    override fun onPodcastClick(podcastItem: PodcastItem) {
        // BaseItemFragment's handling of the click runs first; the podcast is then added to
        // SearchRepo's recent results.
        super<BaseItemFragment>.onPodcastClick(podcastItem)

        SdkUtils.logDebug(this, "onOpenPlayer(}")
        SearchRepo.addRecentResult(podcastItem)
    }

    override fun onPlaybackToggle(podcastItem: PodcastItem) {
        SdkUtils.logDebug(this, "onPlaybackToggle(}")
        // Toggling playback records the podcast too, but it does not call the supertype.
        SearchRepo.addRecentResult(podcastItem)
    }






}
