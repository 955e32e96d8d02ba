package viewmodel

import app.items.PlaybackController
import com.bellavex.model.triton.TritonOnDemandManager
import com.renvolia.framework.base.player.Player2
import media.StreamService

/**
 * Binds a row's controller to the stream it plays, with the controller's own time formatters. The
 * list is the queue the stream was picked from, when there is one.
 */
fun PlaybackController.setupPlayback(
    stream: StreamService?,
    list: ArrayList<StreamService>? = null,
    player: Player2,
    onDemandManager: TritonOnDemandManager
) {
    startPlayback(stream, list, player, tritonManager = onDemandManager)
}
