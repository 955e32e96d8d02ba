package media

/**
 * The items a stream's playlist file (.m3u, .pls) or URL lists, in order.
 */
interface Playlist {

    fun getPlaylistItems(): List<PlaylistItem2>
}
