/*
 * Builds the series grid. onCreateView pushes the constructor's list and title into
 * PodcastSeriesViewModel, binds the view model to the layout, and attaches a SeriesAdapter over a
 * two-column grid with matching spacing. Clicks return through SeriesNavigator.onSeriesClicked,
 * which passes only the series id to a new SeriesDetailFragment stacked on the host activity; that
 * fragment looks the series up again from SeriesRepo.
 */
package com.bellavex.view.fragment.home.podcasts.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.activity.base.BaseActivity
import com.bellavex.view.adapter.podcasts.SeriesAdapter
import com.bellavex.viewmodel.fragment.home.podcasts.series.PodcastSeriesViewModel
import app.binding.SeriesBinding
import app.feed.decoration.GridSpacingDecoration
import ie.communicorp.bellavex.R
import logging.logDebug

/**
 * Shows the given series list in a two-column grid and opens a detail screen on click. The title
 * and list are held only as constructor arguments, so a fragment that the system recreates has
 * neither.
 */
class SeriesFragment(private val title: String? = null, private val seriesList: ArrayList<SeriesItem>? = null) : Fragment(), PodcastSeriesViewModel.SeriesNavigator
{

//-----------------------------------------------
// Companion
//-----------------------------------------------

    companion object
    {
        // CONSTANTS
        const val NO_INDEX = -1
    }


//-----------------------------------------------
// Vars
//-----------------------------------------------

    private lateinit var viewModel: PodcastSeriesViewModel
    // Assigned in onCreateView; onDestroy checks it before use.
    private lateinit var binding: SeriesBinding


//-----------------------------------------------
// Lifecycle
//-----------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflate
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_series, container, false)
        viewModel = ViewModelProvider(this).get(PodcastSeriesViewModel::class.java)
        // VM
        viewModel.podcastSeriesNavigator = this
        // Overwrites the view model's values with the constructor arguments on every view
        // creation, so a fragment built without arguments sets both to null.
        viewModel.seriesItems.value = seriesList
        viewModel.label.value = title
        // The navigator is this fragment, so this runs bindViewModel below; binding must already
        // be inflated, which the earlier line ensures.
        viewModel.podcastSeriesNavigator?.bindViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Adapter
        val adapter = SeriesAdapter(this, viewModel)
        binding.recyclerView.adapter = adapter
        // Layout manager
        val layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = layoutManager
        val spacing = resources.getDimension(R.dimen.large_spacing).toInt()
        val itemDecoration = GridSpacingDecoration(2, spacing)
        binding.recyclerView.addItemDecoration(itemDecoration)
        // Observers
        viewModel.seriesItems.observe(viewLifecycleOwner, Observer { adapter.notifyDataSetChanged() })
        // Return root view
        return binding.root
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Same lateinit guard as in SeriesDetailFragment, so the adapter is detached only when a
        // view was created.
        if (::binding.isInitialized) binding.recyclerView.adapter = null
    }


//-----------------------------------------------
// Listeners
//-----------------------------------------------

    override fun onSeriesClicked(seriesItem: SeriesItem)
    {
        // Show series detail
        val activity = activity
        if (activity != null && activity is BaseActivity)
        {
            val fragment = SeriesDetailFragment()
            val args = Bundle()
            // A series with no id sends NO_INDEX (-1), which SeriesDetailFragment passes unchanged
            // to SeriesRepo.getSeries.
            args.putInt("intent_series", seriesItem.id ?: NO_INDEX)
            fragment.arguments = args
            // The click is ignored when the host is not a BaseActivity.
            activity.addFragmentOnTop2(fragment)
        }
    }

    override fun onClose()
    {
        logDebug("onClose()")
        activity?.let {
            if (it is BaseActivity) it.removeFragmentOnTop2()
        }
    }


//-----------------------------------------------
// MVVM
//-----------------------------------------------

    override fun bindViewModel(vm: PodcastSeriesViewModel)
    {
        binding.limitedLiveData = vm
    }
}
