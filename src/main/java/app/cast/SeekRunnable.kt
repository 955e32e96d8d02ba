/*
 * Posted by seekTo to seek whichever remote client the player holds when it runs.
 */
package app.cast

class SeekRunnable(private val player: CastPlayer, private val position: Long) : Runnable {

    override fun run() {
        player.remoteMediaClient?.seek(com.google.android.gms.cast.MediaSeekOptions.Builder().setPosition(position).build())
    }

}
