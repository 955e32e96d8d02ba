package com.bellavex.view.fragment.home.podcasts

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.fragments.HomeNavFragment
import binding.HomePagerLayoutTemplateBinding
import com.bellavex.model.revenuecat.RevenueCatManager
import com.revenuecat.purchases.CustomerInfo

/*
 * The names PodcastsFragment calls for members the purchases manager and the home tab have under
 * other names.
 */

/** The user's purchases as the store last reported them. */
internal fun RevenueCatManager.getCustomerInfo(): MutableLiveData<CustomerInfo?> = customerInfo

/**
 * Sets up the tab's toolbar as the other home tabs do once their content is ready: the cast button
 * of the pager layout that holds the toolbar is bound.
 */
internal fun HomeNavFragment.initToolbar(toolbar: Toolbar) {
    val pagerLayout = DataBindingUtil.findBinding<HomePagerLayoutTemplateBinding>(toolbar)
    bindMediaRouteButton(pagerLayout?.mediaRouteButton)
}
