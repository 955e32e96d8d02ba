/*
 * Shows the home Discover screen as a vertical list of stacks. onCreateView inflates the layout,
 * gets the fragment-scoped StackViewModel, and attaches it to the player and shared repos. It then
 * points the model's stackData at the discover stack and has the model call back into
 * bindViewModel to place itself on the binding. A StackAdapter fills the RecyclerView. Two
 * observers tied to the view lifecycle follow stack changes and subscription changes.
 */
package com.bellavex.view.fragment.home.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import databinding.FragmentDiscoverBinding
import app.fragments.HomeNavFragment
import logging.DebugManager as SdkUtils
import app.ui2.ChangeObserver
import app.stack.StackViewModel

import com.bellavex.model.banners.BannerRepo
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.stacks.discover.DiscoverRepo
import com.bellavex.view.adapter.stacks.StackAdapter
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player

import ie.communicorp.bellavex.R

class DiscoverFragment : HomeNavFragment(), StackViewModel.StackListener {

    companion object {
        const val INITIAL_POSITION = 0
    }

    lateinit var viewModel: StackViewModel
    lateinit var binding: FragmentDiscoverBinding
    var adapter: StackAdapter? = null

    override fun bindViewModel(viewModel: ViewModel) {
        // The cast throws if any other ViewModel type arrives; onCreateView only ever passes this
        // fragment's StackViewModel.
        val stackViewModel = viewModel as StackViewModel
        binding.setViewModel(stackViewModel)
    }

    override fun notifyContentReady() {
        bindMediaRouteButton(binding.toolbar.mediaRouteButton)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SdkUtils.logDebug(this, "onCreateView()")
        // inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discover, container, false)
        // ViewModelProviders.of(this) scopes the model to the fragment, so the same instance is
        // returned when the view is recreated while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(StackViewModel::class.java)
        // view must be set before the run block, which reads it to call bindViewModel on this
        // fragment; that call uses binding, so inflation above has to come first.
        viewModel.view = this
        viewModel.run {
            attachPlayer(
                getString(R.string.main_title_home),
                Player,
                null,
                FreeListenRepo,
                BannerRepo,
                RevenueCatManager
            )
            // Assigned before the observer is registered, so the observer watches the discover
            // stack rather than whatever stackData held before.
            stackData = DiscoverRepo.discoverStack
            (view as StackViewModel.StackListener?)?.bindViewModel(this)
        }
        binding.setLifecycleOwner(this)
        val activity = getActivity() as AppCompatActivity
        // The child fragment manager is passed only when banners are enabled; otherwise the
        // adapter gets null.
        adapter = StackAdapter(
            activity,
            viewLifecycleOwner,
            Player,
            DownloadManager,
            PodcastDownloadRepo.permissionRational,
            this,
            if (BannerRepo.enabled) childFragmentManager else null,
            this
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        viewModel.stackData.observe(viewLifecycleOwner, ChangeObserver(this, 1))

        // refresh the list whenever the customer's subscription info changes
        RevenueCatManager.customerInfo.observe(
            viewLifecycleOwner,
            Observer {
                // The safe call does nothing if no adapter exists; otherwise every row is redrawn,
                // whatever part of the customer info changed.
                adapter?.notifyDataSetChanged()
            }
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
    }

    override fun onRetry() {
        super.onRetry()
    }

}
