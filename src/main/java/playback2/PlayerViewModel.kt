package playback2

import androidx.lifecycle.ViewModel
import com.bellavex.model.streams.StreamRepo
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerController as c_2
import com.renvolia.framework.player.Player
import app.player2.PlayerViewModel as PlayerControllerViewModel

/***
 * View model that starts and stops playback on the shared player.
 */

class PlayerViewModel : ViewModel() {

    /**
     * Must be assigned before togglePlayback, which casts it to Player. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: c_2<*>      //Player that must be set before use

    // player controller view model holding the current playback state
    val playerModel: PlayerControllerViewModel = PlayerControllerViewModel()

    // region Methods

    fun togglePlayback() {
        // In this case the player is stopped and the first stream is started, rather than toggling
        // the current state.
        if (Player.currentService == null || Player.currentService?.hasFailed() == true) {
            (player as Player).stop()
            StreamRepo.getStreamAt(0)?.play(null)
        } else {
            // States other than the four below leave playback unchanged.
            when (playerModel.playerController.state.value) {
                AIMPlayerEvent.PlaybackState.PLAYING,
                AIMPlayerEvent.PlaybackState.BUFFERING -> (player as Player).stop()


                AIMPlayerEvent.PlaybackState.PAUSED,
                AIMPlayerEvent.PlaybackState.STOPPED -> (player as Player).play()
                else -> {
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    // endregion
}
