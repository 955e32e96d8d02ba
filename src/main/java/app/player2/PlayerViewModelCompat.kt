package app.player2

import com.renvolia.framework.player.Player
import media.StreamService

/** The service the player is on now (the minified name of [Player.currentService]). */
internal val Player.i: StreamService?
    get() = currentService
