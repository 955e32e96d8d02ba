package app.playback

/**
 * Turns a playback position or length in milliseconds into the text a player screen shows.
 */
interface PlayerCallback {
    fun formatDuration(millis: Long): String
}
