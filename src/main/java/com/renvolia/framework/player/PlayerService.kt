/*
 * An Android service that connects the Player singleton to the system. When bound, it registers
 * itself as Player.service and builds a notification manager from Player.config. It then sets up
 * the media session and registers the player with the Cast route controller. Both onStartCommand
 * and onBind pass their intent to handleIntent, which maps the intent action to a Player call.
 */
package com.renvolia.framework.player

import android.content.Intent
import android.os.IBinder
import helpers.StringHelpers
import logging.DebugManager as SdkUtils
import app.notification.MediaNotifier
import app.notification.PlayerNotificationManager
import app.service.ServiceConfig as NotifierConfig
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler

/**
 * Binds the inherited [com.renvolia.framework.player.common.PlayerService]
 * functionality to the [Player] class and forwards intent actions to it.
 */
class PlayerService : com.renvolia.framework.player.common.PlayerService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SdkUtils.logDebug(this, "onStartCommand()")
        // The base service runs its start handling before the action is dispatched.
        super.onStartCommand(intent, flags, startId)
        handleIntent(intent)
        // START_NOT_STICKY means the system does not recreate the service after the process is
        // killed, until it is started or bound again.
        return START_NOT_STICKY
    }

    /**
     * The binder returned to clients is the Player singleton itself.
     */
    override fun onBind(intent: Intent?): IBinder {
        SdkUtils.logDebug(this,"onServiceBound()")

        val pf = Player.instance
        SdkUtils.logDebug(pf, "onServiceBound")

        // Bind the Service to the Player
        Player.service = this

        val pc = Player.config
        val pm = Player.notificationController
        SdkUtils.logDebug(pm, "setLogger")

        // Update the Notification Manager for the bound Player
        pm.listener = PlayerNotificationManager(NotifierConfig(this, PlayerService::class.java,
                pc.serviceClass, pc.serviceName, pc.equalizerConfig, pc.restartOnClose, pc.lifecycleManager))
        // The player is marked bound before its notification and media session are set up.
        pf.setBound(true)
        // The media session is set up when the player has a context, from the notification or,
        // before the first one exists, from the player's current service and state.
        val notification = pm.notification ?: MediaNotifier.fromMetadata(pf.currentService, pf.getPlaybackState(),
                pf.currentSource?.isOnDemand() != true, false, pf.hasNext(), pf.hasPrevious(), null)
        // The fallback notification's third argument is true whenever currentSource is null or not
        // on demand. Without a context, no media session is set up here.
        pf.getContext()?.let {
            MediaSessionHandler.setUp(it, pc.swrveSdk, notification)
        }
        // The player receives pm.notification, which may still be null. The fallback built above
        // is only used for the media session.
        pf.setNotification(pm.notification)

        // Update the controller for the bound Player
        pc.audioConfig.addListener(pf)
        // The player is registered twice with audioConfig, as a general listener and as a player
        // listener.
        pc.audioConfig.addPlayerListener(pf)
        // Set only after all the wiring above is done.
        Player.isServiceBound = true
        SdkUtils.logDebug(this,"enterForeground()")
        // An action in the bind intent is handled as well, so binding with a PLAY action also
        // starts playback.
        handleIntent(intent)
        return pf
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent is ignored, and so is an intent without an action.
        if (intent == null) return
        val action = intent.action
        SdkUtils.logDebug(this,"action: $action")
        if (action != null) {
            when {
                // Each branch matches the action against PlayerService's class name plus a suffix
                // through StringHelpers. The first match wins, and an unmatched action does
                // nothing.
                StringHelpers.matchesClassName(PlayerService::class.java, ".action.PLAY", action) ->
                    Player.instance.play()
                StringHelpers.matchesClassName(PlayerService::class.java, ".action.STOP", action) ->
                    Player.instance.stop()
                StringHelpers.matchesClassName(PlayerService::class.java, ".action.NEXT", action) ->
                    Player.instance.next(false)
                StringHelpers.matchesClassName(PlayerService::class.java, ".action.PREVIOUS", action) ->
                    Player.instance.previous()
                StringHelpers.matchesClassName(PlayerService::class.java, ".action.FORWARD", action) ->
                    Player.instance.forward()
                StringHelpers.matchesClassName(PlayerService::class.java, ".action.REWIND", action) ->
                    Player.instance.rewind()
                StringHelpers.matchesClassName(PlayerService::class.java, ".action.PAUSE", action) ->
                    Player.instance.pause()
                StringHelpers.matchesClassName(PlayerService::class.java, ".action.DISCONNECT", action) ->
                    Player.instance.disconnect()
            }
        }
    }
}
