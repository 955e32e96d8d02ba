package com.bellavex.model.playlist

import com.google.gson.annotations.SerializedName

/**
 * The playlist endpoint's response: the playlist items under "data"; null when the response has
 * none.
 */
class PlaylistDataItem {

    @SerializedName("data")
    var data: List<PlaylistItem>? = null
}
