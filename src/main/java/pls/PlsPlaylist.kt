package pls

import media.Playlist
import media.PlaylistItem2
import playlists.PlaylistEntry
import java.io.Serializable

/**
 * The tracks of a .pls file.
 */
class PlsPlaylist(private val tracks: List<Track>) : Playlist {

    /** Track number n of the file (File<n>, Title<n>, Length<n>). */
    class Track(
        val number: Int,
        isLive: Boolean,
        extras: HashMap<String, Serializable>
    ) : PlaylistEntry(null, extras, isLive) {

        var file: String?
            get() = mediaUrl
            set(value) {
                mediaUrl = value
            }
    }

    override fun getPlaylistItems(): List<PlaylistItem2> = tracks
}
