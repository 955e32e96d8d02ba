/*
 * Receives widget broadcasts and turns each recognised action string into one call on the shared
 * Player instance. The action is read from the intent and logged. It is then checked against eight
 * suffixes with matchesClassName, one after another. An intent without an action returns at once.
 */
package com.renvolia.framework.player.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import helpers.StringHelpers.matchesClassName
import com.renvolia.framework.player.Player
import logging.logDebug as logDebugMessage

class WidgetActionReceiver : BroadcastReceiver() {

    companion object {
        /**
         * A single store is shared by all receiver instances; here it only serves as the receiver
         * of the debug log call.
         */
        private val actionStore = PlaybackActionStore()
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // Returning early keeps the matching below from running on a null action string.
        val action = intent?.action ?: return

        actionStore.logDebugMessage("handle playback action: $action")
        // the player acts on the known playback actions, as PlayerService.handleIntent does
        when {
            // Only the first matching branch runs; an action matching none of the eight does
            // nothing.
            matchesClassName(WidgetActionReceiver::class.java, ".action.PLAY", action) -> Player.instance.play()
            matchesClassName(WidgetActionReceiver::class.java, ".action.STOP", action) -> Player.instance.stop()
            matchesClassName(WidgetActionReceiver::class.java, ".action.NEXT", action) -> Player.instance.next(false)
            matchesClassName(WidgetActionReceiver::class.java, ".action.PREVIOUS", action) -> Player.instance.previous()
            matchesClassName(WidgetActionReceiver::class.java, ".action.FORWARD", action) -> Player.instance.forward()
            matchesClassName(WidgetActionReceiver::class.java, ".action.REWIND", action) -> Player.instance.rewind()
            matchesClassName(WidgetActionReceiver::class.java, ".action.PAUSE", action) -> Player.instance.pause()
            matchesClassName(WidgetActionReceiver::class.java, ".action.DISCONNECT", action) -> Player.instance.disconnect()
        }
    }

    class PlaybackActionStore {

        fun storePendingAction(action: String) {
            logDebugMessage("Store pending playback action $action")
        }
    }

}
