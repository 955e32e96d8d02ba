/*
 * Fills a network screen for one publisher: bindPublisher writes its image, the first monthly
 * RevenueCat package, the offer description and the price into LiveData fields, then works out
 * purchase and access state. It also copies the free-listen state from FreeListenRepo. When a
 * stacks URL exists and the publisher holds no stack items yet, it loads them into the publisher's
 * own stackItems. refreshPurchaseState reads publisherItem and purchasePackage, so bindPublisher
 * must run first; it can be called again to update purchased and accessAllowed.
 */
package com.bellavex.viewmodel.fragment.home.podcasts.publishers

import androidx.lifecycle.MutableLiveData as u
import androidx.lifecycle.viewModelScope

import viewmodel.BaseViewModel

import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.offering.OfferingRepo
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.stacks.StackFeed
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.feed.multiFeedChannel

import coroutines.launchSafe

import feedcore.FeedConfig

import io.FeedRequest
import io.HttpFeedLoader

import kotlinx.coroutines.channels.consumeEach

import logging.logFine
import logging.logTrace
import logging.logWarning

import app.items.TitleTextModel

class PodcastNetworkFragmentVM: BaseViewModel<PodcastNetworkFragmentVM.PodcastNetworkView>() {
    interface PodcastNetworkView : BaseView<PodcastNetworkFragmentVM> {
        fun onPurchaseSuccess()
        fun onPurchaseClick()
        fun onRestoreClick()
    }

    var publisherItem: PublisherItem? = null
    val freeListenState = TitleTextModel()
    /**
     * True when no package is offered or when the entitlement is purchased; see
     * refreshPurchaseState.
     */
    val accessAllowed = u<Boolean>(false)
    val priceText = u<String>()
    val imageUrl = u<String>()
    val offerDescription = u<String>()
    val busy = u<Boolean>(false)
    val purchased = u<Boolean>(false)
    /**
     * Null when RevenueCat has no monthly package for the offer, which also leaves priceText
     * empty.
     */
    var purchasePackage: Package? = null

    fun bindPublisher(publisher: PublisherItem?, offeringRepo: OfferingRepo) {
        publisherItem = publisher
        imageUrl.setValue(publisher?.imageUrl)
        // firstOrNull keeps only the first monthly package and yields null for an empty list
        // instead of throwing.
        purchasePackage = RevenueCatManager.getPackages(
            externalId = publisher?.offer?.externalId,
            packageType = PackageType.MONTHLY
        ).firstOrNull()
        // Null when the publisher, its offer or the matching repo offer is missing.
        offerDescription.setValue(
            offeringRepo.getOffer(publisher?.offer?.externalId)?.description
        )
        priceText.setValue(purchasePackage?.product?.price?.formatted)
        refreshPurchaseState()
        // listens and enabled are read once here, when the publisher is bound.
        FreeListenRepo.apply {
            freeListenState.title = listens
            freeListenState.loading.setValue(enabled)
        }
        val url = Api.getNetworkStacksFeedUrl(networkId = publisher?.networkId)
        logFine("url: $url")
        // A null or empty URL skips the stack load entirely, but the view is still attached below.
        if (!url.isNullOrEmpty()) {
            // Only load the network's stacks when none are held yet
            if (publisher?.stackItems?.getValue() == null) {
                CommunicorpHeader().apply {
                    val feed = StackFeed(
                        feedConfig = FeedConfig(
                            loader = HttpFeedLoader(
                                FeedRequest(
                                    feedName = "StackFeed",
                                    url = url,
                                    headerBuilder = headerBuilder
                                )
                            )
                        ),
                        onRequest = onRequest
                    )
                    // Results are written to the publisher passed in, not to publisherItem as it
                    // is when they arrive. The subscription ends when this model is cleared.
                    viewModelScope.launchSafe {
                        multiFeedChannel(arrayListOf<Feed<*>>(feed)).let { multiFeed ->
                            feed.openSubscription().consumeEach {
                                // A null success counts as a failure.
                                if (it.success == true) {
                                    multiFeed.logFine("Stack feed refreshed successfully")
                                    // If the publisher passed in was null, successful results are
                                    // not stored anywhere.
                                    publisher?.stackItems?.setValue(it.data)
                                } else {
                                    it.error?.let {
                                        it.logWarning(it, "Problem loading stack feed")
                                    } ?: multiFeed.logTrace("Problem loading stack feed")
                                }
                            }
                        }
                    }
                }
            }
        }
        view?.attachViewModel(this)
    }

    fun refreshPurchaseState() {
        purchased.setValue(
            RevenueCatManager.isPurchased(publisherItem?.entitlement?.externalId)
        )
        // Example: with no package, access is true even when purchased is false; with a package
        // and isPurchased false, it is false. Comparing with == true treats a null purchased value
        // as not purchased.
        accessAllowed.setValue(purchasePackage == null || purchased.getValue() == true)
    }
}
