package com.bellavex.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.widget.PlayerWidget4x2
import com.renvolia.framework.player.widget.WidgetActionReceiver
import ie.communicorp.bellavex.R

/**
 * The app's 4x2 home-screen player widget: the playing item's title and one playback button, drawn
 * by [Refresh] each time the widget is placed or the player changes (the app lists it in
 * widgetClassList when it sets up its player).
 */
class PlayerWidget : PlayerWidget4x2() {

    override fun createWorkRequest(): WorkRequest = OneTimeWorkRequest.from(Refresh::class.java)

    /** Draws every placed widget from the player's current item and state. */
    class Refresh(context: Context, params: WorkerParameters) : Worker(context, params) {

        override fun doWork(): Result {
            // WorkManager runs refreshes side by side: one at a time, each drawing the player as it is
            // when it runs, an earlier one can't draw over a later one with a state that has passed.
            synchronized(Refresh::class.java) {
                val manager = AppWidgetManager.getInstance(applicationContext)
                val ids = manager.getAppWidgetIds(ComponentName(applicationContext, PlayerWidget::class.java))
                val state = Player.getPlaybackState()
                val active = state == PlaybackState.PLAYING || state == PlaybackState.BUFFERING
                // As the media notification: Pause for an on-demand item, Stop for a live one, else Play.
                val (label, action) = when {
                    active && Player.currentSource?.isOnDemand() == true -> R.string.talkback_pause_button to ".action.PAUSE"
                    active -> R.string.talkback_stop_button to ".action.STOP"
                    else -> R.string.talkback_play_button to ".action.PLAY"
                }
                val views = RemoteViews(applicationContext.packageName, R.layout.widget_player_4x2)
                views.setTextViewText(R.id.widgetTitle, Player.currentService?.title ?: "")
                views.setTextViewText(R.id.widgetPlayButton, applicationContext.getString(label))
                views.setOnClickPendingIntent(R.id.widgetPlayButton, actionIntent(action))
                views.setOnClickPendingIntent(R.id.widgetPreviousButton, actionIntent(".action.PREVIOUS"))
                views.setOnClickPendingIntent(R.id.widgetNextButton, actionIntent(".action.NEXT"))
                manager.updateAppWidget(ids, views)
            }
            return Result.success()
        }

        private fun actionIntent(suffix: String): PendingIntent {
            val intent = Intent(applicationContext, WidgetActionReceiver::class.java)
                .setAction(WidgetActionReceiver::class.java.name + suffix)
            return PendingIntent.getBroadcast(applicationContext, suffix.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
