package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.streams.StreamItem
import com.renvolia.framework.base.player.Player2
import playback.BasePlaybackController
import viewmodel.BaseViewModel

class StreamModel : BaseViewModel<Any>() {

    var stream: StreamItem? = null
    var player: Player2? = null
    val title = u<String>()
    /**
     * The controller is created with the model and never replaced, while stream and player start
     * null.
     */
    val controller = BasePlaybackController()

    /**
     * Binds the controller to the stream on the player, so the row follows the stream's playback
     * state.
     */
    fun configure(stream: StreamItem, player: Player2) {
        controller.attachService(stream, player)
    }

}
