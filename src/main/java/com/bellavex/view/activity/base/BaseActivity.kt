/*
 * A common base for screens, built on BaseActivity2. Its helpers open other screens with a
 * slide-up animation, show the podcast subscription dialog with series and podcast arguments, and
 * push or pop fragments in lytContentFrame using the back stack. Every time a subclass resumes,
 * onResume refreshes the entitlement info through RevenueCatManager.
 */
package com.bellavex.view.activity.base

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base2.BaseActivity2
import logging.DebugManager as SdkUtils
import android.transition.Fade as EnterTransition
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.view.activity.player.PlayerActivity
import com.bellavex.view.activity.restrictedcontent.RestrictedContentActivity
import com.bellavex.view.fragment.home.podcasts.subscription.PodcastSubscriptionDialogFragment
import ie.communicorp.bellavex.R

open class BaseActivity : BaseActivity2() {

    /**
     * Opens RestrictedContentActivity on top of this screen rather than finishing it; the new
     * screen slides up while this one keeps its place.
     */
    fun goBack() {
        // show RESTRICTED CONTENT screen
        startActivity((Intent(this, RestrictedContentActivity::class.java)))
        overridePendingTransition(R.anim.slide_up, R.anim.none)
    }

    /**
     * Closes this screen (a close control, or a view model that is done with it).
     */
    open fun close() {
        finish()
    }

    /**
     * Starts what a screen part hands over to be opened.
     */
    fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Opens PlayerActivity with the same slide-up transition as goBack; nothing is reloaded here.
     */
    fun onRefresh() {

        // show PLAYER screen
        startActivity((Intent(this, PlayerActivity::class.java)))
        overridePendingTransition(R.anim.slide_up, R.anim.none)
    }

    /**
     * Shows the same dialog as showPodcastSubscriptionDialog with a null podcast, so the dialog
     * receives only the series.
     */
    fun openSeries(item: SeriesItem?) {

        // show PODCAST SUBSCRIPTION dialog
        PodcastSubscriptionDialogFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("intent_series", item)
            bundle.putSerializable("intent_podcast", null)
            arguments = bundle
        }.run {
            // Inside run, tag is the new fragment's own tag, which is still null, so the dialog is
            // shown without a tag.
            show(supportFragmentManager, tag)
        }
    }

    override fun onResume() {
        super.onResume()

        // refresh the entitlement status
        RevenueCatManager.getInfo {
            SdkUtils.logDebug(this, "RevenueCatManager.getInfo()")
        }
    }

    fun addFragmentOnTop2(fragment: Fragment) {
        SdkUtils.logDebug(this, "addFragmentOnTop(${fragment::class.java.simpleName})")
        SdkUtils.logDebug(this, "fragmentManager.getBackStackEntryCount: ${supportFragmentManager.getBackStackEntryCount()}")
        // The incoming fragment fades in over 300 ms.
        fragment.enterTransition = EnterTransition().run {
            duration = 300
            this
        }

        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().run {
            replace(
                R.id.lytContentFrame,
                fragment
            )
            // Each entry is named after the fragment class, and removeFragmentOnTop2 pops it back
            // to the previous fragment.
            addToBackStack(fragment::class.java.simpleName)
            commit()
        }
    }

    fun removeFragmentOnTop2() {
        SdkUtils.logDebug(this, "removeFragmentOnTop()")
        SdkUtils.logDebug(this, "fragmentManager.getBackStackEntryCount: ${supportFragmentManager.getBackStackEntryCount()}")
        // The pop runs asynchronously; on an empty back stack it removes nothing.
        supportFragmentManager.popBackStack()
    }

    fun showPodcastSubscriptionDialog(series: SeriesItem?, podcast: PodcastItem?) {

        // show PODCAST SUBSCRIBE dialog
        PodcastSubscriptionDialogFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("intent_series", series)
            bundle.putSerializable("intent_podcast", podcast)
            arguments = bundle
        }.run {
            show(supportFragmentManager, tag)
        }
    }


}
