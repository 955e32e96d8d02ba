package com.bellavex.model.analytics

import app.fragments.PlayLiveStationTest
import backend.BackendServer
import com.bellavex.BellaVexApplication
import com.bellavex.view.activity.player.PlayerActivity
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.RealTimeAudioTrack
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Analytics: a station tapped at home plays, and its stream_start, with the station, reaches
 * the app's API (the backend stand-in's analytics/events) for the signed-in guest; the player
 * screen it opens reaches analytics/screens for that guest.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class AnalyticsStreamStartTest {

    @Test
    fun playingAStationSendsItsStreamStartAndThePlayerScreenToTheBackend() {
        val stream = PlayLiveStationTest.tapLiveStation(HomeStart.open())

        val backend = BackendServer.start()
        HomeStart.until { backend.analytics("stream_start").isNotEmpty() }
        val params = JSONObject(backend.analytics("stream_start").single()).getJSONObject("params")
        assertEquals(stream.id, params.getString("#NOW_PLAYING_STATION_ID#"))
        assertEquals("Harbour FM", params.getString("#NOW_PLAYING_STATION_NAME#"))

        HomeStart.next(PlayerActivity::class.java)
        val user = JSONObject(backend.analytics("stream_start").single()).getString("user")
        HomeStart.until { "Player" in backend.screens(user) }
    }
}
