package playback2

import controls.PlayerController
import media.StreamService

/**
 * Refreshes the controls' state; a null service keeps the one they show.
 */
internal fun PlayerController.update(service: StreamService?) {
    updateService(service ?: this.service, null)
}
