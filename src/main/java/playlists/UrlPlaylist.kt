package playlists

import media.Playlist
import media.PlaylistItem2
import java.io.Serializable

/**
 * A playlist of one entry, the URL itself (e.g. an HLS .m3u8 the player reads on its own).
 */
class UrlPlaylist(private val params: UrlPlaylistParams) : Playlist {

    class UrlPlaylistParams(
        val playlistUrl: String,
        val playlistName: String?,
        val extras: HashMap<String, Serializable>,
        val isLive: Boolean
    )

    override fun getPlaylistItems(): List<PlaylistItem2> =
        listOf(PlaylistEntry(params.playlistName, params.extras, params.isLive).also { it.mediaUrl = params.playlistUrl })
}
