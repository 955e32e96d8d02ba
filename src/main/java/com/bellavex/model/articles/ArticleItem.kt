package com.bellavex.model.articles

import com.bellavex.model.BaseItem
import com.google.gson.annotations.SerializedName as SerializedKey
import java.io.Serializable
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Article data read from the JSON fields named by SerializedKey.
 */
open class ArticleItem : BaseItem, Serializable {

    /**
     * The unique id
     */
    @JvmField
    var id: Int? = null

    /**
     * The article title
     */
    var title: String? = null

    /*
     * The item type identifier
     */
    var type: String? = null

    /**
     * The item source url
     */
    var url: String? = null

    /**
     * The featured image url
     */
    @SerializedKey("featured_image_url")
    var featuredImageUrl: String? = null

    /**
     * The featured video url
     */
    @SerializedKey("featured_video_url")
    var featuredVideoUrl: String? = null

    /**
     * The author of the article
     */
    @SerializedKey("author_name")
    var authorName: String? = null

    /**
     * The publish date time string
     */
    @SerializedKey("published_at")
    var publishedAt: String? = null

    override fun getId(): String {
        // A null id becomes the text "null".
        return "$id"
    }

    fun getDateTime(separator: String): String? {
        // The output is time, then separator, then date, for example "HH:mm, dd MMM yyyy" for ",
        // ". Month names follow the default locale.
        val outputFmt: DateFormat = SimpleDateFormat("HH:mm$separator" + "dd MMM yyyy")
        var dateObject: Date
        try {
            // The timestamp must carry a numeric offset such as +0100, or parsing fails and null
            // is returned.
            dateObject = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(publishedAt ?: return null)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }

        return outputFmt.format(dateObject)
    }

    override fun toString() = "ArticleItem(title=$title, type=$type)"
}
