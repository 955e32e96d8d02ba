package com.bellavex.service

import android.content.ComponentName
import android.support.v4.media.MediaBrowserCompat
import com.bellavex.BellaVexApplication
import ie.communicorp.bellavex.AppStart
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Android Auto: a car connects to the app's media browser service before the phone app
 * was opened; the service starts the app for it, and the car lists the menu, the stations and
 * Listen Back.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class AndroidAutoTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var browser: MediaBrowserCompat

    /** What the car lists under the parent id, opening it as the user does (null until answered). */
    private fun open(parentId: String): List<MediaBrowserCompat.MediaItem> {
        var items: List<MediaBrowserCompat.MediaItem>? = null
        browser.subscribe(parentId, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
                items = children
            }
        })
        HomeStart.until { items != null }
        browser.unsubscribe(parentId)
        return items!!
    }

    @Test
    fun aCarConnectingBeforeTheAppWasOpenedListsTheMenuTheStationsAndListenBack() {
        // The user has used the app before (signed in as a guest); the phone app is not opened.
        AppStart.markOnboardingShown()
        System.setProperty("robolectric.bindRealServices", "true")
        browser = MediaBrowserCompat(app, ComponentName(app, BellaVexAndroidAutoService::class.java),
            MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        HomeStart.until { browser.isConnected }

        assertEquals(listOf("Radio", "My Episodes", "Listen Back", "Your Series"), open(browser.root).map { it.description.title.toString() })
        HomeStart.until { open("__RADIO__").isNotEmpty() }
        val station = open("__RADIO__")[0]
        assertEquals("Harbour FM", station.description.title.toString())
        HomeStart.until { open("__PELNEFEN__").isNotEmpty() }
    }
}
