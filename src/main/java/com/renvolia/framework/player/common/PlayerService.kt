package com.renvolia.framework.player.common

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.renvolia.framework.player.Player

/**
 * Base of the service that keeps the player (and its media notification) alive while it plays.
 * Subclasses bind it to the player; when the last client unbinds or the service goes, the player
 * is told it is no longer bound.
 */
abstract class PlayerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onUnbind(intent: Intent?): Boolean {
        unbindPlayer()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        unbindPlayer()
        super.onDestroy()
    }

    private fun unbindPlayer() {
        if (Player.service === this) {
            Player.service = null
            Player.isServiceBound = false
            Player.setBound(false)
        }
    }
}
