/*
 * Lists publishers in a two-column grid and opens a detail screen for the chosen one. The view
 * model's publisherItems reach PodcastPublishersAdapter through a DispatchingObserver of type 0,
 * while PublisherSpanSizeLookup lets the row after the last publisher fill both columns. On
 * selection, a feed config flag and the publisher's networkId decide between
 * PodcastNetworkFragment and SeriesFragment.
 */
package com.bellavex.view.fragment.home.podcasts.publishers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel as h0_2
import androidx.lifecycle.ViewModelProviders as k0_2
import androidx.recyclerview.widget.GridLayoutManager
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.adapter.podcasts.PodcastPublishersAdapter
import com.bellavex.view.fragment.home.podcasts.series.SeriesFragment
import com.bellavex.viewmodel.fragment.home.podcasts.publishers.PublishersFragmentVM
import com.renvolia.framework.core.Core
import app.binding.FragmentPodcastPublishersBinding
import app.feed.decoration.GridSpacingDecoration
import app.fragments.BaseItemFragment
import ie.communicorp.bellavex.R
import logging.logDebug

class PodcastPublishersFragment : BaseItemFragment(), PublishersFragmentVM.PublisherListView {

    lateinit var viewModel: PublishersFragmentVM
    lateinit var binding: FragmentPodcastPublishersBinding

    companion object {
        private const val NO_ID = -1
    }

    /**
     * The passed view model is not used; all bindings are just marked for re-evaluation.
     */
    override fun bindViewModel(vm: h0_2) {
        binding.invalidateAll()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcast_publishers, container, false)
        val viewModel = k0_2.of(this).get(PublishersFragmentVM::class.java)
        this.viewModel = viewModel
        viewModel.view = this
        viewModel.logDebug("init()")
        viewModel.view?.bindViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = PodcastPublishersAdapter(this, viewModel)
        binding.recyclerView.adapter = adapter
        // With 5 publishers, positions 0 to 4 take one column each and position 5 spans both.
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = PublisherSpanSizeLookup()
        binding.recyclerView.layoutManager = layoutManager

        val space = resources.getDimension(R.dimen.large_spacing).toInt()
        val decoration = GridSpacingDecoration(2, space)
        binding.recyclerView.addItemDecoration(decoration)

        viewModel.publisherItems.observe(viewLifecycleOwner, DispatchingObserver(adapter, 0))

        showBanner(binding.bannerContainer)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit and onCreateView may never have run, so the check avoids
        // UninitializedPropertyAccessException.
        if (::binding.isInitialized) {
            binding.recyclerView.adapter = null
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPublisherSelected(item: PublisherItem) {
        // Nothing opens unless the host activity is a BaseActivity.
        activity?.let {
            if (it is BaseActivity) {
                // Only the exact string "true" enables networks; a missing config, a missing
                // value, or "TRUE" gives false.
                val networksEnabled = Core.getFeedConfig()?.getValue("misc", "networksEnabled")?.toBooleanStrictOrNull() == true
                if (networksEnabled && item.networkId != null) {
                    val fragment = PodcastNetworkFragment().apply {
                        val bundle = Bundle().apply {
                            // A publisher without an id is sent as -1.
                            this.putInt(PodcastNetworkFragment.PUBLISHER, item.id ?: NO_ID)
                        }
                        arguments = bundle
                    }
                    it.addFragmentOnTop2(fragment)
                } else {
                    // Used whenever networks are off or the publisher has no networkId.
                    it.addFragmentOnTop2(SeriesFragment(item.title, SeriesRepo.getSeries(item)))
                }
            }
        }

    }
}
