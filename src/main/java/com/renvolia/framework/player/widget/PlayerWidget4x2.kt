/*
 * Base class for home-screen widgets that refresh when playback or the stream service changes.
 * updateAllWidgets refreshes every class in the shared widgetClassList together. The companion's
 * init registers the player listeners once, when the companion is first loaded. A widget class has
 * to be in the list before these events can refresh it.
 */
package com.renvolia.framework.player.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.widgets.provider.Widget
import media.PlayerEventListener
import media.PlayerEventListener2
import media.MediaSource2
import media.StreamService
import app.widget.WidgetUpdater
import com.renvolia.framework.player.Player

abstract class PlayerWidget4x2 : Widget() {

    companion object {
        /**
         * Shared by all subclasses, and nothing here removes entries, so a class added twice is
         * updated twice.
         */
        val widgetClassList = ArrayList<Class<*>>()

        fun updateAllWidgets() {
            widgetClassList.indices.forEach { i ->
                WidgetUpdater.triggerUpdate(widgetClassList[i])
            }
        }

        init {
            // listeners that refresh all widgets on playback and service changes
            Player.addListener(object : PlayerEventListener {
                override fun playerEventReceived(evt: AIMPlayerEvent) {
                    if (evt.mPlayerEvent == AIMPlayerEvent.PlayerEvent.PLAYBACK)
                        updateAllWidgets()
                }
            })

            Player.addStateListener(object : PlayerEventListener2 {
                override fun onServiceChanged(service: StreamService?) {
                    updateAllWidgets()
                }

                override fun onSourceChanged(source: MediaSource2?) {

                }
            })
        }
    }

    /**
     * Marked final so subclasses cannot change the update path; it only passes the call to Widget.
     */
    final override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

}
