package controller

import androidx.lifecycle.ViewModel
import controls.PlayerController

/**
 * Holds the state of the player's controls for a screen that starts and stops playback; the
 * controls follow the player they are set up with until the model is cleared.
 */
class PlayerControllerViewModel : ViewModel() {

    val playerController = PlayerController()

    public override fun onCleared() {
        super.onCleared()
        playerController.onCleared()
    }
}
