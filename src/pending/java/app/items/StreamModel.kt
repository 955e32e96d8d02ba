package app.items

import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.streams.StreamItem
import com.renvolia.framework.base.player.BasePlayer
import playback.BasePlaybackController
import viewmodel.BaseViewModel

class StreamModel : BaseViewModel<Any>() {

    var stream: StreamItem? = null
    var player: BasePlayer<*>? = null
    val title = u<String>()
    /**
     * The controller is created with the model and never replaced, while stream and player start
     * null.
     */
    val controller = BasePlaybackController()

}
