package com.renvolia.framework.player.common.playlist.m3u

import java.io.Serializable
import java.net.URL
import java.net.URLConnection

/**
 * Reads .m3u lines: "#EXTINF:<seconds>,<title>" starts an entry, the next non-comment line is its
 * URL.
 */
class M3UPlaylistParser {

    var playlistName: String? = null
    var currentItem: M3UPlaylist.Item? = null

    /** Opens the playlist URL for reading; null when it can't be opened. */
    fun openConnection(playlistUrl: String): URLConnection? = try {
        URL(playlistUrl).openConnection().also { it.connectTimeout = TIMEOUT_MS; it.readTimeout = TIMEOUT_MS }
    } catch (e: Exception) {
        null
    }

    /** An entry from the text after "#EXTINF:", e.g. "123,Artist - Title". */
    fun parseTrackInfo(trackInfo: String, extras: HashMap<String, Serializable>): M3UPlaylist.Item {
        val item = M3UPlaylist.Item(playlistName, extras)
        val comma = trackInfo.indexOf(',')
        if (comma >= 0) {
            item.length = trackInfo.substring(0, comma).trim().toLongOrNull() ?: -1
            item.title = trackInfo.substring(comma + 1).trim()
        } else {
            item.title = trackInfo.trim()
        }
        return item
    }

    /** The URL line of the current entry. */
    fun parseMediaLine(line: String) {
        currentItem?.mediaUrl = line.trim()
    }

    companion object {
        private const val TIMEOUT_MS = 10000

        /** Drops the attributes some files put before the length (e.g. `-1 tvg-id="x",Title`). */
        @JvmStatic
        fun normalizeTrackInfo(trackInfo: String): String {
            val comma = trackInfo.indexOf(',')
            if (comma < 0) return trackInfo.trim()
            val length = trackInfo.substring(0, comma).trim().split(Regex("\\s+")).firstOrNull() ?: ""
            return length + trackInfo.substring(comma)
        }
    }
}
