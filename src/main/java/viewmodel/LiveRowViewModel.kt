package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.live.LiveItem
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.Player2

/**
 * A live (video) row of a feed: title, subtitle and image; a tap reports the live item.
 */
class LiveRowViewModel : BaseViewModel<LiveRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onLiveClicked(item: LiveItem)
    }

    var item: LiveItem? = null

    val title = MutableLiveData<String?>()
    val subTitle = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()

    /**
     * The player's state as the row last read it (the feed adapter updates it on bind).
     */
    class PlayerRow {
        val playbackState = MutableLiveData<AIMPlayerEvent.PlaybackState>()

        fun updatePlayer(player: Player2) {
            playbackState.value = player.getPlaybackState()
        }
    }

    val playerR = PlayerRow()

    fun onClick() {
        item?.let { view?.onLiveClicked(it) }
    }
}
