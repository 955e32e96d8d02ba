/*
 * Hosts the podcasts section as a tabbed pager with a toolbar, backed by a PodcastsViewModel that
 * this fragment registers with and binds. A caller may set initialTab and pagingDisabled before
 * the view is created. onCreateView reads both once, to pick the starting page and to lock the
 * pager and tabs. The view model's UI callback runs again each time the observed customer info
 * emits, for as long as the view exists.
 */
package com.bellavex.view.fragment.home.podcasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.view.adapter.podcasts.PodcastsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.renvolia.framework.player.Player

import app.binding.FragmentPodcastsBinding
import app.fragments.HomeNavFragment
import logging.logDebug

import viewmodel.PodcastsViewModel

import ie.communicorp.bellavex.R

class PodcastsFragment : HomeNavFragment(), PodcastsViewModel.PodcastsListener {

    //region Model
    // ============================================================================================
    // Model initialization
    // ============================================================================================

    private lateinit var binding: FragmentPodcastsBinding

    // ============================================================================================
    //endregion

    //region Lifecycle
    // ============================================================================================
    // Lifecycle
    // ============================================================================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcasts, container, false)

        // The view is assigned and the player attached before binding, so binding.vm is set by the
        // time the customer info observer below uses it.
        val viewModel = ViewModelProvider(this).get(PodcastsViewModel::class.java)
        viewModel.view = this
        viewModel.attachPlayer(getString(R.string.podcasts_title), Player, null, FreeListenRepo, null, RevenueCatManager)
        viewModel.view?.bindViewModel(viewModel)

        binding.lifecycleOwner = viewLifecycleOwner

        context?.also { context ->
            binding.pagerLayout.viewPager.apply {
                // Pages are nested fragments, managed by the child fragment manager.
                adapter = PodcastsPagerAdapter(context, childFragmentManager)
            }
            binding.pagerLayout.tabLayout.apply {
                // Run after the adapter is set, so one tab is built for each adapter page.
                setupWithViewPager(binding.pagerLayout.viewPager)
                tabMode = TabLayout.MODE_SCROLLABLE
            }
            binding.pagerLayout.viewPager.apply {
                // Jumps straight to initialTab without a scroll animation. Changing initialTab
                // after the view exists has no effect until the view is recreated.
                setCurrentItem(initialTab, false)
            }

            // disable swiping if needed
            logDebug("pagingDisabled: $pagingDisabled")
            // Read only here, so pagingDisabled must be set before onCreateView to take effect.
            if (pagingDisabled) {
                logDebug("disablePaging()")
                if (::binding.isInitialized) {
                    binding.pagerLayout.apply {
                        viewPager.setPagingEnabled(false)

                        // block touches on the tabs and dim all but the last one
                        val vg = tabLayout.getChildAt(0) as LinearLayout
                        for (index in 0 until vg.childCount) {
                            // Returning true consumes every touch, so none of the tabs can be
                            // tapped.
                            vg.getChildAt(index).setOnTouchListener { _, _ -> true }
                            // Dims every tab but the last. With 3 tabs, indices 0 and 1 get alpha
                            // 0.3 and index 2 stays fully opaque.
                            if (index < vg.childCount - 1)
                                vg.getChildAt(index).alpha = 0.3f
                        }
                    }
                }
            }
        }

        // Tied to viewLifecycleOwner, so the observer goes away with the view. The callback is
        // optional, and when it is null an emission does nothing.
        RevenueCatManager.getCustomerInfo().observe(viewLifecycleOwner, Observer {
            // vm is non-null here because bindViewModel ran earlier in this method.
            binding.vm!!.initUiCallback?.invoke()
        })

        return binding.root
    }

    // ============================================================================================
    //endregion

    //region PodcastsListener implementation
    // ============================================================================================
    // PodcastsListener implementation
    // ============================================================================================

    override fun bindViewModel(viewModel: PodcastsViewModel) {
        binding.vm = viewModel
    }

    override fun onRetry() {
        super.onRetry()
    }

    override fun setupToolbar() {
        // The toolbar comes from the included pager layout, so setupToolbar needs binding to be
        // inflated first.
        initToolbar(binding.pagerLayout.toolbar)
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
    }

    // ============================================================================================
    //endregion

    //region Initialization
    // ============================================================================================
    // Initialization
    // ============================================================================================

    internal var pagingDisabled = false

    /**
     * This is the index of the pager page shown first, where 0 is the first tab.
     */
    internal var initialTab: Int = 0

    // ============================================================================================
    //endregion
}
