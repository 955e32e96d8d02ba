package pls

import java.io.Serializable
import java.net.URL
import java.net.URLConnection
import java.util.regex.Pattern

/**
 * Reads .pls lines ("File1=...", "Title1=...", "Length1=...", "NumberOfEntries=...").
 */
class PlsParser {

    /** Opens the playlist URL for reading; null when it can't be opened. */
    fun openConnection(playlistUrl: String): URLConnection? = try {
        URL(playlistUrl).openConnection().also { it.connectTimeout = TIMEOUT_MS; it.readTimeout = TIMEOUT_MS }
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val TIMEOUT_MS = 10000

        @JvmField
        val PATTERN_FOR_FILE: Pattern = Pattern.compile("^File(\\d+)=(.*)$", Pattern.CASE_INSENSITIVE)

        @JvmField
        val PATTERN_FOR_TITLE: Pattern = Pattern.compile("^Title(\\d+)=(.*)$", Pattern.CASE_INSENSITIVE)

        @JvmField
        val PATTERN_FOR_TRACK_LENGTH: Pattern = Pattern.compile("^Length(\\d+)=(.*)$", Pattern.CASE_INSENSITIVE)

        @JvmField
        val PATTERN_FOR_NUMBER_OF_ENTRIES: Pattern = Pattern.compile("^NumberOfEntries=(\\d+)\\s*$", Pattern.CASE_INSENSITIVE)

        @JvmStatic
        fun isMatch(line: String, pattern: Pattern): Boolean = pattern.matcher(line.trim()).matches()

        /** The text of the group, or "" when the line doesn't match. */
        @JvmStatic
        fun getAtGroup(pattern: Pattern, line: String, group: Int): String {
            val matcher = pattern.matcher(line.trim())
            return if (matcher.matches()) matcher.group(group) ?: "" else ""
        }

        /**
         * The index in tracks of the track the line is about (its number), adding the track when it
         * is new; -1 when the line has no track number.
         */
        @JvmStatic
        fun indexOfTrack(
            tracks: MutableList<PlsPlaylist.Track>,
            pattern: Pattern,
            line: String,
            isLive: Boolean,
            extras: HashMap<String, Serializable>
        ): Int {
            val number = getAtGroup(pattern, line, 1).toIntOrNull() ?: return -1
            val index = tracks.indexOfFirst { it.number == number }
            if (index >= 0) return index
            tracks.add(PlsPlaylist.Track(number, isLive, extras))
            return tracks.size - 1
        }
    }
}
