package playlists

import media.PlaylistItem2
import java.io.Serializable

/**
 * A playlist entry: its URL, title, length (seconds, -1 unknown), and the extras and liveness of
 * the stream it came from.
 */
open class PlaylistEntry(
    var playlistName: String? = null,
    private val entryExtras: HashMap<String, Serializable> = HashMap(),
    var isLive: Boolean = false
) : PlaylistItem2 {

    var mediaUrl: String? = null
    var title: String? = null
    var length: Long = -1

    override fun getUrl(): String? = mediaUrl

    /** Entries keep the playlist's name where streams keep their mime type. */
    override fun getMimeType(): String? = playlistName

    override fun getExtras(): HashMap<String, Serializable> = entryExtras

    override fun setSeekableFlag(seekable: Boolean) {
        isLive = !seekable
    }

    override fun isSeekable(): Boolean = !isLive

    override fun release() {}

    override fun toString(): String = "PlaylistEntry(url=$mediaUrl, title=$title, length=$length)"
}
