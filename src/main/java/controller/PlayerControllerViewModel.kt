package controller

import androidx.lifecycle.ViewModel
import com.renvolia.framework.player.Player
import controls.PlayerController

/**
 * Holds the controls of the shared player for a screen, following whatever the player is on.
 */
class PlayerControllerViewModel : ViewModel() {

    val playerController = PlayerController()

    init {
        playerController.updateService(null, Player)
    }

    override fun onCleared() {
        super.onCleared()
        playerController.onCleared()
    }
}
