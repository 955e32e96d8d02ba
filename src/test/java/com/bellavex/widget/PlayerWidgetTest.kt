package com.bellavex.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import app.fragments.PlayLiveStationTest
import app.playback.PlayEpisodeTest
import com.bellavex.BellaVexApplication
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import ie.communicorp.bellavex.RealTimeAudioTrack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home-screen widget: the user places the player widget, plays a station from home;
 * the widget shows the station with Stop, and its Stop stops the player, after which it offers Play.
 * Its Next moves on through the list an episode was picked from.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class PlayerWidgetTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)
    private fun text(id: Int) = shadowOf(manager).getViewFor(WIDGET)?.findViewById<TextView>(id)?.text?.toString()

    /** The launcher binds the widget the user places and the system asks its provider to draw it. */
    private fun placeWidget() {
        val provider = ComponentName(app, PlayerWidget::class.java)
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        manager.bindAppWidgetIdIfAllowed(WIDGET, provider)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(WIDGET)))
    }

    @Test
    fun theWidgetShowsThePlayingStationAndItsStopButtonStopsThePlayer() {
        val home = HomeStart.open()
        placeWidget()

        PlayLiveStationTest.tapLiveStation(home)
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PLAYING }
        HomeStart.until { text(R.id.widgetTitle) == "Harbour FM" && text(R.id.widgetPlayButton) == "Stop" }

        shadowOf(manager).getViewFor(WIDGET).findViewById<TextView>(R.id.widgetPlayButton).performClick()
        HomeStart.until { Player.getPlaybackState() == PlaybackState.STOPPED }
        HomeStart.until { text(R.id.widgetPlayButton) == "Play" }
    }

    /** An episode tapped in a row plays with the row's episodes as the player's list: Next plays the row's next one. */
    @Test
    fun theNextOfAnEpisodeTappedInARowIsTheRowsNextEpisode() {
        val home = HomeStart.open()
        placeWidget()
        PlayEpisodeTest.tapEpisode(home)
        HomeStart.until { text(R.id.widgetTitle) == "Prank Call Friday" }

        shadowOf(manager).getViewFor(WIDGET).findViewById<TextView>(R.id.widgetNextButton).performClick()
        HomeStart.until { text(R.id.widgetTitle) == "Budget Day Explained" }
        assertEquals("1002", Player.currentService?.id)
    }

    private companion object {
        const val WIDGET = 7
    }
}
