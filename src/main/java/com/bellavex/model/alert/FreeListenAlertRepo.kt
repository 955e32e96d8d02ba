/*
 * Shared holder for Free Listen alerts. init builds an alert feed that refreshes hourly, but only
 * when an alert URL exists and Free Listen is enabled, and it collects each successful result on
 * the main thread into LiveData. showNewAlert later takes that list and opens a dialog for one
 * unexpired alert that has no shown marker. getAlert looks alerts up by id in the same list. Until
 * init has run and the feed has posted, alerts holds no value, so both readers find nothing.
 */
package com.bellavex.model.alert

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.bellavex.App as AppInstance
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.freelisten.FreeListenRepo
import app.alert.fragment.AlertFragment
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.logFine
import logging.logTrace
import logging.logWarning
import java.util.Calendar

object FreeListenAlertRepo : CommunicorpHeader() {

    /**
     * Holds the latest list from a successful refresh; failed refreshes leave it unchanged.
     */
    var alerts: MutableLiveData<MutableList<AlertItem>> = MutableLiveData()

    var feed: AlertFeed? = null
        private set

    fun init() {
        logFine(this, "init()")

        // make sure that there is an alert feed url and that Free Listen is enabled
        val url = Api.getAlertFeedUrl()
        // Returning here leaves feed null, so stopBannerFeed and clearDown do nothing afterwards.
        if (url.isNullOrEmpty() || !FreeListenRepo.enabled) {
            return
        }
        logFine(this, "url: $url")


        headerBuilder = RequestHeaders(contentType = "application/json")

        feed = AlertFeed(
                FeedConfig(
                        loader = HttpFeedLoader(
                                FeedRequest(
                                        "AlertFeed",
                                        url,
                                        headerBuilder = headerBuilder
                                )
                        ),
                        refreshInterval = 1000L * 60 * 60 // 1 hour in MS
                ),
                onRequest
        )

        // The launched job is not stored; collection ends only when the subscription channel
        // closes.
        CoroutineScope(Dispatchers.Main).launch {

            feed?.openSubscription()?.consumeEach { result ->
                if (result.success == true) {
                    logFine(this, "Alert feed refreshed successfully")
                    // postValue queues the update for the main thread, so alerts.value may still
                    // hold the old list right after this call.
                    alerts.postValue(result.data)
                } else {
                    val error = result.error
                    // Failures that carry an exception are logged as warnings, and those without
                    // one only at trace level.
                    if (error != null) {
                        logWarning(error, error, "Problem loading banner feed")
                    } else {
                        logTrace(this, "Problem loading banner feed")
                    }

                }
            }
        }
    }

    fun clearDown() {
        stopBannerFeed()
    }

    fun showNewAlert(supportFragmentManager: FragmentManager){
        if (!FreeListenRepo.enabled)
            return

        // Alerts are checked in feed order, and the first one that is unexpired and has no shown
        // marker is displayed.
        alerts.value?.apply {
            forEach {
                // show any alerts that have no expiration date or have not yet expired
                if(it.expiration == null || it.expiration?.after(Calendar.getInstance().time) == true) {

                    // check if alert that has not been shown yet
                    val prefs = AppInstance.session?.preferences
                    // The key is the prefix plus the id, so id 7 gives settings_alert_shown7.
                    // Without session preferences, no alert is shown.
                    if (prefs != null && !prefs.contains("settings_alert_shown" + it.id)) {
                        val fragment = AlertFragment()
                        // A null id is sent as -1, which getAlert would match only against an item
                        // whose id is -1.
                        fragment.arguments = Bundle().apply { putInt("intent_alert", it.id ?: -1) }
                        fragment.show(supportFragmentManager, fragment.tag)
                        // This exits showNewAlert, not just the forEach lambda, so each call opens
                        // at most one dialog.
                        return
                    }


                }

            }
        }

    }

    /**
     * Stop the alert feed from delivering updates.
     */
    fun stopBannerFeed() {
        feed?.apply {
            stopFeed()
        }
    }

    fun getAlert(alertId: Int?): AlertItem? {
        // Returns null when no list has been posted yet or no id equals alertId; a null alertId
        // matches an item whose id is null.
        return alerts.value?.firstOrNull { it.id == alertId }
    }
}
