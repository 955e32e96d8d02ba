/*
 * Backs a subscription dialog. loadOffering fills LiveData with an offering and its formatted
 * monthly and annual prices, then tells the navigator it is ready. checkSubscription restores
 * purchases and reports whether the stored podcast is purchased. podcastId is set by loadOffering
 * and read in the restore callback, so loadOffering should run first.
 */
package com.bellavex.viewmodel.fragment.home.podcasts.subscriptions

import androidx.lifecycle.MutableLiveData as u

import com.bellavex.model.offering.OfferingItem
import com.bellavex.model.offering.OfferingRepo
import com.bellavex.model.revenuecat.RevenueCatManager
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType

import ui.access.AccessGuard

class PodcastSubscriptionDialogFragmentVM : AccessGuard<PodcastSubscriptionDialogFragmentVM.SubscriptionDialogNavigator>() {
    val monthlyPrice = u<String>()
    val annualPrice = u<String>()
    val selectedPackage = u<Package>()
    var monthlyPackage: Package? = null
    var annualPackage: Package? = null
    var podcastId: String? = null
    val isPurchasing = u(false)
    val offering = u<OfferingItem>()

    fun loadOffering(offeringId: String?, podcastId: String?) {
        this.podcastId = podcastId
        val offering = OfferingRepo.getOffer(offeringId)
        this.offering.setValue(offering)
        // Only the first package of each type is kept; if there is none, that package and its
        // price stay null.
        this.monthlyPackage =
            RevenueCatManager.getPackages(offeringId, PackageType.MONTHLY).firstOrNull()
        this.annualPackage =
            RevenueCatManager.getPackages(offeringId, PackageType.ANNUAL).firstOrNull()
        this.monthlyPrice.setValue(monthlyPackage?.product?.price?.formatted)
        this.annualPrice.setValue(annualPackage?.product?.price?.formatted)
        view?.onViewModelReady(this)
    }

    fun checkSubscription() {
        // A second call while a restore is pending returns at once; the flag is cleared first
        // thing in the callback.
        if (isPurchasing.getValue() == true) return
        isPurchasing.setValue(true)

        RevenueCatManager.restorePurchases { result ->
            isPurchasing.setValue(false)

            // Both callbacks can fire: onSubscriptionMissing when podcastId is not purchased, then
            // onPurchaseRestored in every case.
            if(!RevenueCatManager.isPurchased(podcastId)) {
                view?.onSubscriptionMissing()
            }
            view?.onPurchaseRestored()
        }
    }

    interface SubscriptionDialogNavigator : AccessGuard.AccessListener<PodcastSubscriptionDialogFragmentVM> {
        fun onSubscriptionMissing()
        fun onPurchaseRestored()
        fun onSubscribe()
    }
}
