package com.renvolia.framework.player.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import helpers.StringHelpers.matchesClassName
import logging.logDebug as logDebugMessage

class WidgetActionReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Held in the companion object, so every receiver instance shares one store.
         */
        private val actionStore = PlaybackActionStore()
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent, or one with no action, is ignored.
        val action = intent?.action ?: return

        // Logged before matching, so actions that match no known suffix still appear in the log.
        actionStore.logDebugMessage("handle playback action: $action")
        // store the action if it is one of the known playback actions
        when {
            // Only the first matching branch runs; an action matching none of the eight is not
            // stored.
            matchesClassName(WidgetActionReceiver::class.java, ".action.PLAY", action) -> actionStore.storePendingAction(action)
            matchesClassName(WidgetActionReceiver::class.java, ".action.STOP", action) -> actionStore.storePendingAction(action)
            matchesClassName(WidgetActionReceiver::class.java, ".action.NEXT", action) -> actionStore.storePendingAction(action)
            matchesClassName(WidgetActionReceiver::class.java, ".action.PREVIOUS", action) -> actionStore.storePendingAction(action)
            matchesClassName(WidgetActionReceiver::class.java, ".action.FORWARD", action) -> actionStore.storePendingAction(action)
            matchesClassName(WidgetActionReceiver::class.java, ".action.REWIND", action) -> actionStore.storePendingAction(action)
            matchesClassName(WidgetActionReceiver::class.java, ".action.PAUSE", action) -> actionStore.storePendingAction(action)
            matchesClassName(WidgetActionReceiver::class.java, ".action.DISCONNECT", action) -> actionStore.storePendingAction(action)
        }
    }

    class PlaybackActionStore {

        fun storePendingAction(action: String) {
            logDebugMessage("Store pending playback action $action")
        }
    }

}
