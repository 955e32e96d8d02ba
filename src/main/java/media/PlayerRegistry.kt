package media

/**
 * Holds the progress callbacks of a player.
 */
interface PlayerRegistry {

    fun addCallback(callback: PlayerCallback)

    fun removeCallback(callback: PlayerCallback)
}
