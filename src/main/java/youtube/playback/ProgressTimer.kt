/*
 * A timer contract with only start and stop.
 */
package youtube.playback

interface ProgressTimer {
    fun start()
    fun stop()
}
