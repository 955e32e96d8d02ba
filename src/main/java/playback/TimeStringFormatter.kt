package playback

/**
 * Turns a player time in milliseconds into the text shown beside the progress bar.
 */
interface TimeStringFormatter {
    fun format(timeMs: Long): String
}
