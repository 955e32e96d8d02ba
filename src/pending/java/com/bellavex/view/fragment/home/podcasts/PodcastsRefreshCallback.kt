/*
 * Called with customer info, it redraws every row of the podcasts fragment's list through its
 * adapter.
 */
package com.bellavex.view.fragment.home.podcasts

import com.revenuecat.purchases.CustomerInfo

internal class PodcastsRefreshCallback(
    private val fragment: PodcastsFragment
) : Function1<CustomerInfo, Unit> {

    override fun invoke(customerInfo: CustomerInfo) {
        val rv = fragment.binding.contentLayout.recyclerView
        // With no adapter set yet, nothing is redrawn.
        rv.adapter?.notifyDataSetChanged()
    }
}
