package app.cast

/**
 * Posted by seekTo from other threads; does nothing without a remote client.
 */
class SeekRunnable(private val player: CastPlayer, private val position: Long) : Runnable {

    override fun run() {
        player.remoteMediaClient?.o(dg.e_2(position, 0, null))
    }

}
