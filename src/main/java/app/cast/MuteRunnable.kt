/*
 * Runnable that applies a mute change to the player's current remote client.
 */
package app.cast

class MuteRunnable(private val player: CastPlayer, private val mute: Boolean) : Runnable {

    override fun run() {
        player.remoteMediaClient?.setStreamMute(mute)
    }

}
