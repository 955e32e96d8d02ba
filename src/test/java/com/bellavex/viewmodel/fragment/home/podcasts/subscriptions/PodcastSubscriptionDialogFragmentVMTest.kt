package com.bellavex.viewmodel.fragment.home.podcasts.subscriptions

import android.content.Intent
import com.bellavex.model.series.SeriesItem
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Restoring purchases from the subscription sheet: a tap while a purchase runs does nothing, and
 * with billing off the restore finds nothing, so the sheet hears both that the subscription is
 * missing and that the restore ended.
 */
@RunWith(AppTestRunner::class)
class PodcastSubscriptionDialogFragmentVMTest {

    private class Sheet : PodcastSubscriptionDialogFragmentVM.SubscriptionDialogNavigator {
        val calls = ArrayList<String>()
        override fun onSubscriptionMissing() {
            calls.add("missing")
        }

        override fun onPurchaseRestored() {
            calls.add("restored")
        }

        override fun onSubscribe() {}
        override fun launchIntent(intent: Intent) {}
        override fun goBack() {}
        override fun openSeries(series: SeriesItem?) {}
    }

    @Test
    fun restoreIsIgnoredWhilePurchasingAndReportsAMissingSubscriptionOtherwise() {
        val sheet = Sheet()
        val vm = PodcastSubscriptionDialogFragmentVM()
        vm.view = sheet

        vm.isPurchasing.value = true
        vm.checkSubscription()
        assertTrue(sheet.calls.isEmpty())

        vm.isPurchasing.value = false
        vm.checkSubscription()
        assertEquals(false, vm.isPurchasing.value)
        assertEquals(listOf("missing", "restored"), sheet.calls)
    }
}
