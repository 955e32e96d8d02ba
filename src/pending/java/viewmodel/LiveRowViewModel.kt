package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.live.LiveItem
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.Player2
import mvvm.BaseViewModel

/**
 * The live video row on top of a feed: title, subtitle, picture and whether the player is busy;
 * a tap opens the live video.
 */
class LiveRowViewModel : BaseViewModel<LiveRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onLiveClicked(item: LiveItem)
    }

    /**
     * The player's state as the row last read it.
     */
    class PlayerRow {
        val playbackState = MutableLiveData<AIMPlayerEvent.PlaybackState>()

        fun updatePlayer(player: Player2) {
            playbackState.value = player.getPlaybackState()
        }
    }

    var item: LiveItem? = null
    val title = MutableLiveData<String?>()
    val subTitle = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()
    val playerR = PlayerRow()

    fun onClick() {
        item?.let { view?.onLiveClicked(it) }
    }
}
