/*
 * Shows the Liked screen as swipeable pages with scrollable tabs. onCreateView fetches a
 * fragment-scoped ScreenPresenter, attaches the player and shared repos to it without a banner
 * repo, and lets it bind itself onto the layout through bindViewModel. Pages come from a
 * LikedPagerAdapter built on the child fragment manager. The adapter is refreshed when
 * subscription info changes and is detached again in onDestroyView.
 */
package com.bellavex.view.fragment.home.liked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.tabs.TabLayout

import databinding.FragmentLikedBinding
import app.fragments.HomeNavFragment
import logging.DebugManager as SdkUtils

import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.view.adapter.liked.LikedPagerAdapter
import com.renvolia.framework.player.Player

import ie.communicorp.bellavex.R

import podcast.screen.ScreenPresenter

class LikedFragment : HomeNavFragment(), ScreenPresenter.View2 {

    lateinit var binding: FragmentLikedBinding

    /**
     * Index of the page opened when the tabs are set up; 0 is the first tab.
     */
    var selectedTab: Int = 0

    override fun bindViewModel(viewModel: ViewModel) {
        // Throws if anything other than a ScreenPresenter is passed; onCreateView passes only its
        // own presenter.
        val screenPresenter = viewModel as ScreenPresenter
        binding.setViewModel(screenPresenter)
    }

    override fun notifyContentReady() {
        bindMediaRouteButton(binding.toolbar.mediaRouteButton)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SdkUtils.logDebug(this, "onCreateView()")
        // inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_liked, container, false)
        val viewModel = ViewModelProviders.of(this).get(ScreenPresenter::class.java)
        // Set before run, which reads view to call back bindViewModel; binding is already inflated
        // by then.
        viewModel.view = this
        viewModel.run {
            attachPlayer(
                getString(R.string.main_navbar_liked),
                Player,
                null,
                FreeListenRepo,
                null,
                RevenueCatManager
            )
            (view as ScreenPresenter.View2?)?.bindViewModel(this)
        }
        binding.setLifecycleOwner(this)

        // setup tabs
        context?.let { context ->
            binding.toolbar.viewPager.adapter = LikedPagerAdapter(context, childFragmentManager)
            // The adapter is set first because setupWithViewPager builds the tabs from the pager's
            // adapter.
            binding.toolbar.tabLayout.setupWithViewPager(binding.toolbar.viewPager)
            binding.toolbar.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            // Passing false jumps straight to selectedTab without a scroll animation.
            binding.toolbar.viewPager.setCurrentItem(selectedTab, false)
        }

        // refresh the pages whenever the customer's subscription info changes
        RevenueCatManager.customerInfo.observe(
            viewLifecycleOwner,
            Observer {
                // notifyDataSetChanged makes the pager recheck its pages after a subscription
                // change.
                binding.toolbar.viewPager.adapter?.notifyDataSetChanged()
            }
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new LikedPagerAdapter is built on the next onCreateView, so the old one is detached
        // along with the view.
        binding.toolbar.viewPager.adapter = null
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
    }

    override fun onRetry() {
        super.onRetry()
    }

}
