/*
 * Turns a stream's URL into a Playlist and then hands out its items one at a time.
 * PlaylistHelper.generatePlaylistForStream resets the cursor, builds the playlist inside an
 * awaited task launched on the main dispatcher, stores its items and reports success or failure
 * through the callback. nextItem then walks those stored items. The private builder picks a format
 * by the URL path suffix: .m3u8 and unrecognised suffixes become a UrlPlaylist that wraps the URL,
 * while .m3u and .pls files are downloaded and parsed line by line.
 */
package com.renvolia.framework.player.common.playlist

import com.renvolia.framework.player.PlaylistErrorHandler
import com.renvolia.framework.player.common.playlist.m3u.M3UPlaylist
import com.renvolia.framework.player.common.playlist.m3u.M3UPlaylistParser
import com.renvolia.framework.utils.extensions.startTaskAsync
import logging.logInfo
import logging.logWarning
import media.AdPlaybackInfo
import media.MediaSource
import media.IMediaUrlTransformer as MediaURLTransformer
import media.Playlist
import media.PlaylistItem2
import playlists.UrlPlaylist
import pls.PlsParser
import pls.PlsPlaylist
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistHelper() {

    // region == playlist helper ==

    fun interface Callback {
        fun onResult(exception: Exception?)
    }

    /**
     * Items of the most recently built playlist; null before the first build or after a build that
     * produced no playlist.
     */
    var items: List<PlaylistItem2>? = null
    /**
     * Position of the next item nextItem returns; only a new build resets it and only nextItem
     * advances it.
     */
    var index: Int = 0

    fun generatePlaylistForStream(
        stream: AdPlaybackInfo,
        source: MediaSource,
        callback: PlaylistErrorHandler,
        mediaURLTransformer: MediaURLTransformer? = null,
    ) {
        // The reset happens before the task finishes, so a nextItem call during a build reads the
        // previous items from position zero.
        index = 0
        CoroutineScope(Dispatchers.Main).launch {
            var playlist: Playlist? = null
            try {
                val task = startTaskAsync {
                    playlist = generatePlaylistForStreamUrl(
                        stream,
                        stream == source.getHqStream(),
                        mediaURLTransformer
                    )
                }
                task.await()

                // A null playlist sets items to null, dropping any earlier list, so nextItem
                // returns null until a later build succeeds.
                items = playlist?.getPlaylistItems()

                // A null result (no URL, malformed URL, failed download or parse) reaches the
                // callback as a newly made Exception. Exceptions the task throws go to the catch
                // block instead and are passed on unchanged.
                callback.onResult(
                    if (playlist != null) null
                    else Exception("Playlist for url (${stream.getUrl()}) cannot be null")
                )
            } catch (e: Exception) {
                logWarning(e, "Error parsing playlist for $stream")
                callback.onResult(e)
            }
        }
    }

    fun nextItem(): PlaylistItem2? {
        val len = items?.size ?: 0
        // also runs after get, so the returned item is the one at the old index: with three items,
        // calls return items 0, 1 and 2, then null. When items is null, len is 0 and every call
        // returns null.
        return if (index >= len) null else items?.get(index).also { index++ }
    }

    // endregion
}

// isCurrentStream does not affect the generated playlist
private suspend fun generatePlaylistForStreamUrl(
    stream: AdPlaybackInfo,
    isCurrentStream: Boolean,
    mediaURLTransformer: MediaURLTransformer?,
): Playlist? {
    val streamUrl: String = stream.getUrl() ?: return null

    val playlistUrl = mediaURLTransformer?.transformMediaUrl(streamUrl, stream) ?: streamUrl

    val url: URL = try {
        URL(playlistUrl)
    } catch (e: MalformedURLException) {
        stream.logWarning(e, "Error parsing playlist url $streamUrl")
        return null
    }

    return when {
        // The suffix test ignores case. HLS-style lists are not downloaded here; the URL is
        // wrapped, and the stream counts as live when it is not seekable.
        url.path.endsWith(".m3u8", true) -> {
            UrlPlaylist(
                UrlPlaylist.UrlPlaylistParams(
                    playlistUrl = playlistUrl,
                    playlistName = stream.getMimeType(),
                    extras = stream.getExtras() ?: HashMap(),
                    isLive = !stream.isSeekable()
                )
            )
        }

        url.path.endsWith(".m3u", true) -> {
            val parser = M3UPlaylistParser()
            val playlistName = stream.getMimeType()
            val isLive = !stream.isSeekable()
            val extras = stream.getExtras() ?: HashMap()
            // Declared outside the try block so that the finally block can close it.
            var reader: BufferedReader? = null
            try {
                parser.playlistName = playlistName
                val connection = parser.openConnection(playlistUrl)
                if (connection != null) {
                    val playlist = M3UPlaylist()
                    val items = playlist.items
                    reader = BufferedReader(InputStreamReader(connection.inputStream))
                    // parser.currentItem holds the entry being built: an #EXTINF line opens one,
                    // and a URL line completes it.
                    while (true) {
                        val line = reader.readLine() ?: break
                        if (line.startsWith("#EXTM3U")) continue
                        if (line.startsWith("#EXTINF:")) {
                            // An #EXTINF line that arrives while an entry is still pending flushes
                            // that entry first, so two info lines in a row give two items.
                            parser.currentItem?.let {
                                items.add(it)
                                parser.currentItem = null
                            }
                            // Only the first "#EXTINF:" prefix is removed; the rest is normalised
                            // and then parsed together with the stream's extras.
                            val item = parser.parseTrackInfo(
                                M3UPlaylistParser.normalizeTrackInfo(Regex("#EXTINF:").replaceFirst(line, "")),
                                extras
                            )
                            parser.currentItem = item
                            item.isLive = isLive
                            continue
                        }
                        // Other lines starting with # and blank lines are ignored. A URL line with
                        // no info line before it gets a fresh item that carries only the name and
                        // extras.
                        if (!line.startsWith("#") && line != "") {
                            if (parser.currentItem == null) {
                                parser.currentItem = M3UPlaylist.Item(playlistName = playlistName, extras = extras)
                            }
                            parser.parseMediaLine(line)
                            // Any pending item is added after its URL line, so each URL line
                            // closes at most one entry.
                            parser.currentItem?.let {
                                items.add(it)
                                parser.currentItem = null
                            }
                        }
                    }
                    // An entry whose info line has no URL line after it is still pending when the
                    // input ends, so it is added here.
                    parser.currentItem?.let {
                        items.add(it)
                        parser.currentItem = null
                    }
                    reader.close()
                    playlist
                } else {
                    null
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                reader?.close()
            }
        }

        url.path.endsWith(".pls", true) -> {
            val parser = PlsParser()
            val playlistName = stream.getMimeType()
            val isLive = !stream.isSeekable()
            val extras = stream.getExtras() ?: HashMap()
            // The connection is opened outside the try block, so an exception from it is not
            // caught here and reaches the catch in generatePlaylistForStream.
            val connection = parser.openConnection(playlistUrl)
            if (connection == null) {
                null
            } else {
                var reader: BufferedReader? = null
                try {
                    reader = BufferedReader(InputStreamReader(connection.inputStream))
                    val tracks = ArrayList<PlsPlaylist.Track>()
                    // -1 means no NumberOfEntries line was seen, so such a file always logs the
                    // size mismatch.
                    var numberOfEntries = -1
                    while (true) {
                        val line = reader.readLine() ?: break
                        if (PlsParser.isMatch(line, PlsParser.PATTERN_FOR_FILE)) {
                            val trackIndex =
                                PlsParser.indexOfTrack(tracks, PlsParser.PATTERN_FOR_FILE, line, isLive, extras)
                            // A negative index means no track was found for the line, and the line
                            // is skipped.
                            if (trackIndex >= 0) {
                                tracks[trackIndex].playlistName = playlistName
                                tracks[trackIndex].file =
                                    PlsParser.getAtGroup(PlsParser.PATTERN_FOR_FILE, line, 2).trim { it <= ' ' }
                            }
                        } else if (PlsParser.isMatch(line, PlsParser.PATTERN_FOR_TITLE)) {
                            val trackIndex =
                                PlsParser.indexOfTrack(tracks, PlsParser.PATTERN_FOR_TITLE, line, isLive, extras)
                            if (trackIndex >= 0) {
                                tracks[trackIndex].title =
                                    PlsParser.getAtGroup(PlsParser.PATTERN_FOR_TITLE, line, 2).trim { it <= ' ' }
                            }
                        } else if (PlsParser.isMatch(line, PlsParser.PATTERN_FOR_TRACK_LENGTH)) {
                            val trackIndex =
                                PlsParser.indexOfTrack(tracks, PlsParser.PATTERN_FOR_TRACK_LENGTH, line, isLive, extras)
                            if (trackIndex >= 0) {
                                // toLong throws NumberFormatException on non-numeric text. That
                                // exception is not an IOException, so it passes through to the
                                // caller's catch; Integer.valueOf below behaves the same way.
                                tracks[trackIndex].length =
                                    PlsParser.getAtGroup(PlsParser.PATTERN_FOR_TRACK_LENGTH, line, 2)
                                        .trim { it <= ' ' }
                                        .toLong()
                            }
                        } else if (PlsParser.isMatch(line, PlsParser.PATTERN_FOR_NUMBER_OF_ENTRIES)) {
                            numberOfEntries = Integer.valueOf(
                                PlsParser.getAtGroup(PlsParser.PATTERN_FOR_NUMBER_OF_ENTRIES, line, 1)
                                    .trim { it <= ' ' }
                            )
                        }
                    }
                    // A mismatch is only logged; the playlist is still built from whatever tracks
                    // were parsed.
                    if (tracks.size != numberOfEntries) {
                        parser.logInfo("Tracks size mismatch")
                    }
                    PlsPlaylist(tracks)
                } catch (e: IOException) {
                    parser.logWarning(e, "Error parsing playlist file: ")
                    null
                } finally {
                    reader?.close()
                }
            }
        }

        else -> {
            // Any other suffix, including a path with none, is treated like .m3u8 and wrapped
            // without being downloaded.
            UrlPlaylist(
                UrlPlaylist.UrlPlaylistParams(
                    playlistUrl = playlistUrl,
                    playlistName = stream.getMimeType(),
                    extras = stream.getExtras() ?: HashMap(),
                    isLive = !stream.isSeekable()
                )
            )
        }
    }
}
