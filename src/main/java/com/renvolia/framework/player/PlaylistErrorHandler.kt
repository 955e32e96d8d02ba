/*
 * A playlist callback. If an exception is reported, it posts an ERROR player event whose extras
 * hold the playlist parse error code and a localized message. Whether or not an error occurred, it
 * then plays the playlist's next item with the same source. When no item is left, it stops the
 * player.
 */
package com.renvolia.framework.player

import android.os.Bundle
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.ErrorCode
import com.renvolia.framework.player.common.playlist.PlaylistHelper
import ie.communicorp.bellavex.R
import media.MediaSource2

class PlaylistErrorHandler(private val playlist: PlaylistHelper, private val source: MediaSource2) : PlaylistHelper.Callback {

    override fun onResult(e: Exception?) {

        // Notify the parse failure
        e?.let {
            Bundle().apply {

                putInt("error_code", ErrorCode.PLAYLIST_PARSE_ERROR.value)
                // The message is null when the player has no context.
                putString("error_message", Player.instance.getContext()?.
                        getString(R.string.playlist_parse_error))
            }.also {
                Player.instance.playerEventReceived(AIMPlayerEvent(this,
                        AIMPlayerEvent.PlayerEvent.ERROR, extras = it))
            }
        }

        // Try the next item in the playlist, if there is one
        playlist.nextItem()?.let {
            Player.instance.playPlaylistItem(it, source)
        } ?: run {
           Player.instance.stop()
        }
    }
}
