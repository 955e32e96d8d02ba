package com.renvolia.framework.player.common.playlist.m3u

import media.Playlist
import media.PlaylistItem2
import playlists.PlaylistEntry
import java.io.Serializable

/**
 * The entries of an .m3u file.
 */
class M3UPlaylist : Playlist {

    class Item(
        playlistName: String? = null,
        extras: HashMap<String, Serializable> = HashMap()
    ) : PlaylistEntry(playlistName, extras)

    val items: MutableList<Item> = ArrayList()

    override fun getPlaylistItems(): List<PlaylistItem2> = items
}
