/*
 * Shows the music stack as a vertical list with a media route button. onCreateView creates a
 * StackViewModel and attaches it to Player, FreeListenRepo and RevenueCatManager under the music
 * navigation bar title. It points the view model's stack at MusicRepo.musicStack and feeds every
 * stack emission into a StackAdapter. A change in RevenueCatManager.customerInfo forces the whole
 * list to redraw, even though the stack itself has not changed. The media route button is bound
 * only when notifyContentReady is called, not when the view is created.
 */
package com.bellavex.view.fragment.home.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.stacks.music.MusicRepo
import com.bellavex.view.adapter.stacks.StackAdapter
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import databinding.MusicBinding
import app.fragments.HomeNavFragment
import ie.communicorp.bellavex.R
import logging.logDebug
import app.streams.StackViewModel

class MusicFragment : HomeNavFragment(), StackViewModel.Listener {

    //region view model & data binding
    private lateinit var viewModel: StackViewModel
    private lateinit var binding: MusicBinding
    //endregion

    var adapter: StackAdapter? = null

    //region override functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        logDebug(this, "onCreateView()")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_music, container, false)

        // create view model
        viewModel = ViewModelProvider(this).get(StackViewModel::class.java)

        // initialise view model
        viewModel.init(this)
        viewModel.attachPlayer(
                getString(R.string.main_navbar_music),
                Player,
                null,
                FreeListenRepo,
                null,
                RevenueCatManager
        )
        // The observer below watches this same object, so it must be assigned before observe is
        // called. From then on, stack contents come from MusicRepo rather than from the view
        // model's own value.
        viewModel.stack = MusicRepo.musicStack

        // bind view model
        (viewModel.getSubClass() as StackViewModel.Listener?)?.bindViewModel(viewModel)

        // set lifecycle on binding
        binding.lifecycleOwner = viewLifecycleOwner

        // create and set the list adapter
        adapter = StackAdapter(activity as AppCompatActivity,
                viewLifecycleOwner,
                Player,
                DownloadManager,
                PodcastDownloadRepo.permissionRational,
                this)
        binding.rvStack.adapter = adapter

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvStack.layoutManager = layoutManager

        // Each emitted stack is handed to the adapter whole. Nothing here filters or diffs it.
        viewModel.stack.observe(viewLifecycleOwner, Observer {
            adapter?.setStack(it)
        })

        // refresh the list when the customer info changes
        RevenueCatManager.customerInfo.observe(viewLifecycleOwner) {
            // notifyDataSetChanged rebinds every row, so every row is redrawn with the new
            // customer info even though no new stack was emitted.
            adapter?.notifyDataSetChanged()
        }

        // return layout view
        return binding.root
    }

    /**
     * This and the next two overrides only call the base class and add no behaviour of their own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
    }

    override fun onRetry() {
        super.onRetry()
    }

    override fun bindViewModel(vm: ViewModel) {
        // The cast throws ClassCastException for any view model that is not a StackViewModel.
        binding.viewModel = vm as StackViewModel
    }

    override fun notifyContentReady() {
        // The button stays unbound until this callback arrives, so a listener that never calls it
        // leaves casting unavailable on this screen.
        bindMediaRouteButton(binding.mediaRouteButton)
    }
    //endregion

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
