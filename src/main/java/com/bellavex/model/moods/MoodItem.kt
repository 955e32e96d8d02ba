package com.bellavex.model.moods

import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A mood (a music theme) from the moods feed; streams name their mood by moodId.
 */
class MoodItem : BaseItem, Serializable {
    @JvmField
    var id: Int? = null

    var title: String? = null

    var description: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("brand_accent")
    var brandAccent: String? = null

    /**
     * A null id gives the string "null".
     */
    override fun getId(): String = id.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return id == (other as MoodItem).id
    }

    override fun hashCode(): Int = id ?: 0

    override fun toString(): String = "MoodItem(id=$id, title=$title)"
}
