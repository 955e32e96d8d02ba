package app.live

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.live.LiveItem
import com.renvolia.framework.player.Player
import playback2.NowNextViewModel

/**
 * Starts the model on the shared player: the now/next data and the player controls are refreshed
 * once the handler runs.
 */
@Suppress("UNUSED_PARAMETER")
internal fun NowNextViewModel.init(player: Player) {
    handler.post(progressTimerTask)
}

/** The live item the model shows; the same as its liveItem. */
internal var NowNextViewModel.currentLive: MutableLiveData<LiveItem>
    get() = liveItem
    set(value) {
        liveItem = value
    }
