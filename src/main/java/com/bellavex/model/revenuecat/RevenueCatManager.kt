package com.bellavex.model.revenuecat

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.user.ShuffleUser
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.logOutWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import session.AppSession
import logging.DebugManager as SdkUtils

/**
 * Premium subscriptions through RevenueCat: which entitlements the user owns, the packages on
 * sale for an offering, and buying and restoring them.
 *
 * Billing is on only after init with an API key. Until then (and wherever no store answers) the
 * user owns nothing: every purchase check answers unpaid, no package is on sale, and a purchase
 * ends in an error.
 */
object RevenueCatManager {

    /** The customer's purchases as RevenueCat last reported them; null until it has answered. */
    val customerInfo: MutableLiveData<CustomerInfo?> = MutableLiveData()

    private val premium: MutableLiveData<Boolean> = MutableLiveData(false)

    private var offerings: Offerings? = null

    /** True once billing is set up (init with an API key). */
    var enabled: Boolean = false
        private set

    /** True when paywalled episodes may be played for a while before buying (free listens). */
    var hasTrials: Boolean = false

    /**
     * Sets up billing with the app's RevenueCat key. A null or empty key leaves billing off.
     */
    fun init(context: Context, apiKey: String?, trials: Boolean = false) {
        hasTrials = trials
        if (apiKey.isNullOrEmpty()) {
            SdkUtils.logFine(this, "init(): no API key, billing stays off")
            return
        }
        val appUserId = (AppSession.getInstance().user as? ShuffleUser)?.uid
        Purchases.configure(PurchasesConfiguration.Builder(context, apiKey).appUserID(appUserId).build())
        enabled = true
        getInfo { }
        loadOfferings()
    }

    private fun loadOfferings() {
        if (!enabled) return
        Purchases.sharedInstance.getOfferingsWith({ error ->
            SdkUtils.logWarning(this, error.message)
        }) { offerings = it }
    }

    private fun update(info: CustomerInfo?) {
        customerInfo.value = info
        premium.value = info?.entitlements?.active?.isNotEmpty() == true
    }

    /** Whether the user owns any entitlement. */
    fun isPremium(): LiveData<Boolean> = premium

    /** Whether the user owns the entitlement with this external id; false for a null id. */
    fun isPurchased(externalId: String?): Boolean {
        if (externalId == null) return false
        return customerInfo.value?.entitlements?.active?.containsKey(externalId) == true
    }

    fun isPurchased(series: SeriesItem?): Boolean = isPurchased(series?.entitlement?.externalId)

    fun isPurchased(podcast: PodcastItem?): Boolean = isPurchased(podcast?.entitlement?.externalId)

    /** The packages of one type on sale in the offering with this id; empty when there are none. */
    fun getPackages(externalId: String?, packageType: PackageType): List<Package> {
        if (externalId == null) return emptyList()
        return offerings?.getOffering(externalId)?.availablePackages
            ?.filter { it.packageType == packageType } ?: emptyList()
    }

    /** The packages of one type that unlock a series (the series' offer). */
    fun getPackages(series: SeriesItem, packageType: PackageType): List<Package> =
        getPackages(series.offerId ?: series.entitlement?.externalId, packageType)

    /** Asks RevenueCat for the customer's purchases; the callback gets null without billing. */
    fun getInfo(callback: (CustomerInfo?) -> Unit) {
        if (!enabled) {
            callback(null)
            return
        }
        Purchases.sharedInstance.getCustomerInfoWith({ error ->
            SdkUtils.logWarning(this, error.message)
            callback(null)
        }) {
            update(it)
            callback(it)
        }
    }

    /** The same as getInfo: refreshes the active subscriptions. */
    fun getCurrentSubscriptions(callback: (CustomerInfo?) -> Unit) = getInfo(callback)

    /** Logs the signed-in user in to RevenueCat, so their purchases follow them. */
    fun login(callback: (CustomerInfo?) -> Unit) {
        val uid = (AppSession.getInstance().user as? ShuffleUser)?.uid
        if (!enabled || uid == null) {
            callback(null)
            return
        }
        Purchases.sharedInstance.logInWith(uid, { error ->
            SdkUtils.logWarning(this, error.message)
            callback(null)
        }) { info, _ ->
            update(info)
            callback(info)
        }
    }

    /** Logs out of RevenueCat; the user then owns nothing on this device. */
    fun logout() {
        update(null)
        if (!enabled) return
        Purchases.sharedInstance.logOutWith({ error -> SdkUtils.logWarning(this, error.message) }) { update(it) }
    }

    /**
     * Buys a package. The callback gets null when the purchase went through, or the error that
     * stopped it (no package, billing off, cancelled, store error).
     */
    fun purchase(activity: Activity, pack: Package?, podcastId: String?, callback: (PurchasesError?) -> Unit) {
        SdkUtils.logDebug(this, "purchase(${pack?.identifier}, $podcastId)")
        if (!enabled || pack == null) {
            callback(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Purchases are not available"))
            return
        }
        Purchases.sharedInstance.purchaseWith(PurchaseParams.Builder(activity, pack).build(), { error, _ ->
            callback(error)
        }) { _, info ->
            update(info)
            callback(null)
        }
    }

    /** Restores earlier purchases; the callback gets the customer's purchases, or null. */
    fun restorePurchases(callback: (CustomerInfo?) -> Unit) {
        if (!enabled) {
            callback(null)
            return
        }
        Purchases.sharedInstance.restorePurchasesWith({ error ->
            SdkUtils.logWarning(this, error.message)
            callback(null)
        }) {
            update(it)
            callback(it)
        }
    }
}
