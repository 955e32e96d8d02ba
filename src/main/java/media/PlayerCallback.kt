package media

/**
 * Told the player's progress at a fixed interval.
 */
interface PlayerCallback {

    fun onProgress(startTimeMs: Long, endTimeMs: Long, durationMs: Long, bufferedPositionMs: Long)
}
