/*
 * Holds one live stream entry read from JSON by Gson, with the video URL and thumbnail taken from
 * snake_case keys. Equality and hashing use id, live, subtitle, title, videoUrl and imageUrl but
 * leave out media. Two items that differ only in media therefore count as equal, and LiveRepo uses
 * that equality to decide whether to publish a new value.
 */
package com.bellavex.model.live

import com.bellavex.model.BaseItem
import com.bellavex.model.misc.Media
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

class LiveItem: BaseItem, Serializable {

    @JvmField
    var id: Int? = null

    var live: Boolean? = null

    var subtitle: String? = null

    var title: String? = null

    @JsonKey("video_url")
    var videoUrl: String? = null

    @JsonKey("video_thumbnail")
    var imageUrl: String? = null

    var media: Media? = null

    /**
     * Gives the text "null" when id is unset, because toString is called on the nullable Int.
     */
    override fun getId() = id.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LiveItem
        if (id != other.id) return false
        if (live != other.live) return false
        if (subtitle != other.subtitle) return false
        if (title != other.title) return false
        if (videoUrl != other.videoUrl) return false
        if (imageUrl != other.imageUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, which matches equals treating two nulls as equal.
        var result = id ?: 0
        result = 31 * result + (live?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LiveItem(id=$id, live=$live, subtitle=$subtitle, title=$title, videoUrl=$videoUrl, imageUrl=$imageUrl, media=$media)"
    }

    // Falls back to the whole URL when it has no "v=" part
    fun getVideoId() = videoUrl?.let { it.substringAfter("v=", it) }
}
