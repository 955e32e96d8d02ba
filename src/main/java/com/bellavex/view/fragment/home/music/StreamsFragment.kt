/*
 * Shows a titled grid of streams in two columns with spacing between the cells. In onCreateView,
 * the constructor's title and streams are written into a StreamViewModel's status and streams
 * values. A StreamAdapter, built with this fragment and the view model, receives each streams
 * emission through an observer. onClose asks the hosting BaseActivity to remove the fragment on
 * top.
 */
package com.bellavex.view.fragment.home.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import adapters.StreamAdapter
import com.bellavex.model.streams.StreamItem
import com.bellavex.view.activity.base.BaseActivity
import databinding.StreamsBinding
import app.feed.decoration.GridSpacingDecoration
import ie.communicorp.bellavex.R
import logging.logDebug
import app.streams.StreamViewModel

/**
 * The title and streams are held only as constructor arguments, so a fragment that the system
 * recreates has neither.
 */
class StreamsFragment(
        private val title: String? = null,
        private val streams: ArrayList<StreamItem>? = null
) : Fragment(), StreamViewModel.Listener {

    //region view model & data binding
    private lateinit var viewModel: StreamViewModel
    private lateinit var binding: StreamsBinding
    //endregion

    //region override functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_streams, container, false)

        // create view model
        viewModel = ViewModelProvider(this).get(StreamViewModel::class.java)

        // initialise view model
        viewModel.init(this)
        // The value is set before observe is called, so the observer is still handed these streams
        // once the view lifecycle becomes active.
        viewModel.streams.value = streams
        viewModel.status.value = title

        // bind view model
        (viewModel.getSubClass() as StreamViewModel.Listener?)?.bindViewModel(viewModel)

        // set lifecycle on binding
        binding.lifecycleOwner = viewLifecycleOwner

        // create and set the list adapter
        val adapter = StreamAdapter(this, viewModel)
        binding.rvStreams.adapter = adapter

        // The span count of 2 must match the column count given to GridSpacingDecoration, or the
        // spacing would be worked out for the wrong number of columns.
        val layoutManager = GridLayoutManager(context, 2)
        binding.rvStreams.layoutManager = layoutManager
        // getDimension returns pixels as a float, and toInt truncates it, so 24.75 becomes 24.
        val spacing = resources.getDimension(R.dimen.large_spacing).toInt()
        val decoration = GridSpacingDecoration(2, spacing)
        // Each onCreateView inflates a new RecyclerView, so this decoration is added once per view
        // rather than piling up.
        binding.rvStreams.addItemDecoration(decoration)

        viewModel.streams.observe(viewLifecycleOwner, Observer {
            adapter.addItems(it)
        })

        // return layout view
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check covers a fragment destroyed before its view was created. Clearing the adapter
        // drops the RecyclerView's reference to it.
        if (::binding.isInitialized) {
            binding.rvStreams.adapter = null
        }
    }

    override fun bindViewModel(vm: ViewModel) {
        // The cast throws ClassCastException for any view model that is not a StreamViewModel.
        binding.viewModel = vm as StreamViewModel
    }
    //endregion

    override fun onClose() {
        logDebug(this, "onClose()")
        (activity as? BaseActivity)?.apply {
            removeFragmentOnTop2()
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
