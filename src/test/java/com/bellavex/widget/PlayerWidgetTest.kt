package com.bellavex.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import app.fragments.PlayLiveStationTest
import com.bellavex.BellaVexApplication
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import ie.communicorp.bellavex.R
import ie.communicorp.bellavex.RealTimeAudioTrack
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 34, the home-screen widget: the user places the player widget, plays a station from home;
 * the widget shows the station with Stop, and its Stop stops the player, after which it offers Play.
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class, shadows = [RealTimeAudioTrack::class])
class PlayerWidgetTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)
    private fun text(id: Int) = shadowOf(manager).getViewFor(WIDGET)?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun theWidgetShowsThePlayingStationAndItsStopButtonStopsThePlayer() {
        val home = HomeStart.open()
        // The launcher binds the widget the user places and the system asks its provider to draw it.
        val provider = ComponentName(app, PlayerWidget::class.java)
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        manager.bindAppWidgetIdIfAllowed(WIDGET, provider)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(WIDGET)))

        PlayLiveStationTest.tapLiveStation(home)
        HomeStart.until { Player.getPlaybackState() == PlaybackState.PLAYING }
        HomeStart.until { text(R.id.widgetTitle) == "Harbour FM" && text(R.id.widgetPlayButton) == "Stop" }

        shadowOf(manager).getViewFor(WIDGET).findViewById<TextView>(R.id.widgetPlayButton).performClick()
        HomeStart.until { Player.getPlaybackState() == PlaybackState.STOPPED }
        HomeStart.until { text(R.id.widgetPlayButton) == "Play" }
    }

    private companion object {
        const val WIDGET = 7
    }
}
